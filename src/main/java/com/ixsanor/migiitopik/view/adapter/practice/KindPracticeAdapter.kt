/*
 * Lists practice parts, one row per PracticeObject, each with a numbered title, a lock icon and a
 * correct/done count. The premium flag and the list are held here and replaced through setPremium
 * and setNewList, each of which redraws every row. Tapping a row goes through a scale animation
 * before the row position reaches the optional callback.
 */
package com.ixsanor.migiitopik.view.adapter.practice

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemKindPracticeBinding
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import java.util.ArrayList

class KindPracticeAdapter(
    val context: Context,
    private var issPremium: Boolean,
    private var list: ArrayList<ObjectTopik.PracticeObject>,
    val itemClick: IntegerCallback?
) : RecyclerView.Adapter<KindPracticeAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_kind_practice, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = list[position]
            holder.binding.apply {
                // The title is the part label, the 1-based row number and the name GlobalHelper
                // gives for idKind, so position 0 shows the label followed by "1 - " and the name.
                // A null idKind is looked up as an empty string.
                tvTopic.text = context.getString(R.string.part) + " " + (position + 1) + " - " + GlobalHelper().getNameFromIdKind(context, item.idKind?:"")
                // A null isLock counts as unlocked, and premium users never see the lock.
                if (item.isLock == true && !issPremium) ivLock.visibility = View.VISIBLE
                else ivLock.visibility = View.GONE
                // Builds HTML so the count follows four non-breaking spaces in bold. For example,
                // 7 correct out of 10 done renders as 7/10.
                val updateCorrect = context.getString(R.string.correct)+
                        "&nbsp;&nbsp;&nbsp;&nbsp;<b>" + item.totalSubQuestionCorrect+ "/" + item.totalSubQuestionDid + "<b/>"
                tvCorrectTest.text = HtmlCompat.fromHtml(
                    updateCorrect,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            // The click is wrapped in a VoidCallback and handed to AnimationHelper with a 0.98
            // scale factor, so itemClick is reached through that helper.
            holder.binding.itemView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        itemClick?.execute(position)
                    }
                    }, 0.98f)
            }
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun setPremium(isPremium: Boolean) {
        this.issPremium = isPremium
        notifyDataSetChanged()
    }

    fun setNewList(list: ArrayList<ObjectTopik.PracticeObject>) {
        this.list = list
        notifyDataSetChanged()
    }


    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val binding = ItemKindPracticeBinding.bind(itemView)
    }


}
