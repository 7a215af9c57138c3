/*
 * Shows recommended practice kinds as cards, each with a name, a coloured progress bar, an icon
 * and a lock. processRecommend decides both the bar colour and which icon variant is drawn, and a
 * locked card hides its bar. isPremium and listPractice change together through setNewList, which
 * redraws every card. Tapping a card passes its position to the optional callback.
 */
package com.ixsanor.migiitopik.view.adapter.practice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemRecommendBinding
import com.ixsanor.migiitopik.model.home.ObjectTopik
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import java.util.ArrayList

class RecommendPracticeAdapter(
    val context: Context,
    var isPremium: Boolean,
    var itemPracticeRecommendClick: IntegerCallback?,
    var listPractice: ArrayList<ObjectTopik.PracticeObject>
) : RecyclerView.Adapter<RecommendPracticeAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_recommend, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount) {
            val item = listPractice[position]
                // A card is locked only when the item says so and the user is not premium. A null
                // isLock counts as unlocked.
                val isLock = item.isLock == true && !isPremium
            holder.binding.apply {

                tvRecommend.text = GlobalHelper().getNameFromIdKind(context, item.idKind?:"")
                // INVISIBLE keeps the lock's space on unlocked cards, while a locked card removes
                // its progress bar entirely with GONE.
                ivLock.visibility = if (isLock) View.VISIBLE else View.INVISIBLE
                pbRecommend.visibility = if (isLock) View.GONE else View.VISIBLE

                // The colour bands are: above 79 green, above 49 up to 79 yellow, anything else
                // red. The zero branch and the final branch set the same red drawable. Example: 85
                // is green, 60 yellow, 30 red.
                if (item.processRecommend > 79) {
                    pbRecommend.progressDrawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_progress_bar_green_2
                    )
                } else if (item.processRecommend > 49) {
                    pbRecommend.progressDrawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_progress_bar_yellow
                    )
                } else if (item.processRecommend == 0) {
                    pbRecommend.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_red)
                } else {
                    pbRecommend.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.bg_progress_bar_red)
                }
                // Progress is converted to an Int before it is set. For example, 85 gives a green
                // bar but, not being above 90, the white icon below.
                pbRecommend.progress = item.processRecommend.toInt()
                // Above 90 uses the coloured icon, otherwise the white one. A null idKind falls
                // back to "", as in the name lookup.
                if (item.processRecommend > 90) ivRecommend.setImageDrawable(
                    GlobalHelper().getIconRecommendPracticeFromID(
                        context, item.idKind ?: ""
                    )
                ) else ivRecommend.setImageDrawable(
                    GlobalHelper().getIconWhiteRecommendPracticeFromID(
                        context, item.idKind ?: ""
                    )
                )
            }




            // The listener is attached to cardParent and passes the adapter position.
            holder.binding.cardParent.setOnClickListener { itemPracticeRecommendClick?.execute(position) }
        }
    }

    override fun getItemCount(): Int {
        return listPractice.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemRecommendBinding = ItemRecommendBinding.bind(itemView)
    }

    /**
     * Both fields are set before a single notifyDataSetChanged, so the cards redraw with the new
     * list and the new premium state together.
     */
    fun setNewList(listPractice: ArrayList<ObjectTopik.PracticeObject>, isPremium: Boolean) {
        this.isPremium = isPremium
        this.listPractice = listPractice
        notifyDataSetChanged()
    }

}
