package com.ixsanor.migiitopik.view.fragment.part.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemViewChooseVerticalBinding
import com.ixsanor.migiitopik.model.part.ObjectViewChooseVertical
import com.ixsanor.migiitopik.viewmodel.listener.IntegerDoubleCallback

/**
 * Sub-questions of a multi-answer page, one row each: the numbered question text over four options.
 * A tap reports (row, option) through itemClick. The chosen option is greyed, or with isShowTime
 * (untimed practice) marked right or wrong at once; in review the correct option is green and a
 * wrong choice red. A saved choice (continued exam, review) is painted when the row is bound.
 */
class ViewChooseVerticalAdapter2(
    private val context: Context,
    private var list: ArrayList<ObjectViewChooseVertical>,
    private val itemClick: IntegerDoubleCallback?,
    private var showAnswer: Boolean,
    private val flagFragment: Int,
    private val sizeContentCurrent: Int,
    private val isContinueExam: Boolean,
    private val isShowTime: Boolean
) : RecyclerView.Adapter<ViewChooseVerticalAdapter2.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_choose_vertical, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        with(holder.binding) {
            cardHead.background = ContextCompat.getDrawable(context, R.drawable.bg_yello_radius_top_8)
            cardBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_bottom_white_8)
            // Sub-questions are numbered across the whole practice or exam, e.g. the second item
            // of a page after 10 earlier items is "12".
            frTitle.text = "${sizeContentCurrent + position + 1}. ${item.title}"
            val contents = arrayOf(tvContent1, tvContent2, tvContent3, tvContent4)
            for ((option, row) in holder.rows.withIndex()) {
                row.visibility = if (option < item.listQuestion.size) View.VISIBLE else View.GONE
                contents[option].text = item.listQuestion.getOrNull(option) ?: ""
                holder.showUnSelected(option)
                row.setOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (showAnswer || pos == RecyclerView.NO_POSITION || list[pos].yourChoose == option) return@setOnClickListener
                    // The page clears the old choice and stores the new one before it is painted.
                    itemClick?.execute(pos, option)
                    holder.rows.indices.forEach { holder.showUnSelected(it) }
                    paintChoice(holder, option, list[pos].correctAnswer)
                }
            }
        }
        when {
            showAnswer -> {
                if (item.yourChoose != -1 && item.yourChoose != item.correctAnswer) holder.showFalse(item.yourChoose)
                if (item.correctAnswer in 0..3) holder.showTrue(item.correctAnswer)
            }
            item.yourChoose != -1 -> paintChoice(holder, item.yourChoose, item.correctAnswer)
        }
    }

    private fun paintChoice(holder: MyViewHolder, option: Int, correctAnswer: Int) {
        if (!isShowTime) {
            holder.showSelected(option)
            return
        }
        if (option != correctAnswer) holder.showFalse(option)
        if (correctAnswer in 0..3) holder.showTrue(correctAnswer)
    }

    override fun getItemCount(): Int = list.size

    fun setNewData(list: ArrayList<ObjectViewChooseVertical>, showAnswer: Boolean) {
        this.list = list
        this.showAnswer = showAnswer
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemViewChooseVerticalBinding.bind(view)
        val rows = arrayOf(binding.relative1, binding.relative2, binding.relative3, binding.relative4)

        private fun paint(option: Int, drawable: Int) {
            rows.getOrNull(option)?.background = ContextCompat.getDrawable(itemView.context, drawable)
        }

        fun showTrue(option: Int) = paint(option, R.drawable.bg_green_8)

        fun showFalse(option: Int) = paint(option, R.drawable.bg_red_8)

        fun showSelected(option: Int) = paint(option, R.drawable.bg_gray_v7_8)

        fun showUnSelected(option: Int) = paint(option, R.drawable.bg_white_8)
    }
}
