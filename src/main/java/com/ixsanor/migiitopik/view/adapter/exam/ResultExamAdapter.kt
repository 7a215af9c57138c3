package com.ixsanor.migiitopik.view.adapter.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemKindAnswerExamBinding
import com.ixsanor.migiitopik.databinding.ItemResultPractice1Binding
import com.ixsanor.migiitopik.model.part.ObjectResultPractice
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

/**
 * The answer list of one exam skill. Rows with idKind "TITLE" name a part; the other rows show a
 * question with the four options. In the preview of a timed exam (isPreview without isShowAnswer)
 * only the chosen option is marked, so the list does not give the answers away.
 */
class ResultExamAdapter(
    val context: Context,
    private val list: ArrayList<ObjectResultPractice>,
    private val isPreview: Boolean,
    private val isShowAnswer: Boolean,
    private val answerCallback: IntegerCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TitleHolder(val binding: ItemKindAnswerExamBinding) : RecyclerView.ViewHolder(binding.root)
    class AnswerHolder(val binding: ItemResultPractice1Binding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return if (list[position].idKind == "TITLE") 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) TitleHolder(ItemKindAnswerExamBinding.inflate(inflater, parent, false))
        else AnswerHolder(ItemResultPractice1Binding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = list[position]
        if (holder is TitleHolder) {
            holder.binding.tvKind.text = result.title
            holder.itemView.setOnClickListener(null)
            return
        }
        holder as AnswerHolder
        // yourChoose is 0-based, correctAnswer 1-based; text that is not a number counts as -1.
        val yourChoice = result.yourChoose.toIntOrNull() ?: -1
        val answer = (result.correctAnswer.toIntOrNull() ?: 0) - 1
        val hideAnswer = isPreview && !isShowAnswer
        val options = with(holder.binding) { listOf(tv1, tv2, tv3, tv4) }
        options.forEachIndexed { index, textView ->
            textView.text = (index + 1).toString()
            when {
                hideAnswer && index == yourChoice -> mark(textView, R.drawable.bg_orange_30, R.color.colorWhite)
                hideAnswer -> mark(textView, R.drawable.bg_circle_stroke_black, R.color.colorTextBlack)
                index == answer -> mark(textView, R.drawable.bg_circle_green_120_v3, R.color.colorWhite)
                index == yourChoice -> mark(textView, R.drawable.bg_red_oval_120, R.color.colorWhite)
                else -> mark(textView, R.drawable.bg_circle_stroke_black, R.color.colorTextBlack)
            }
        }
        holder.binding.tvNumber.text = result.nameQuestion
        val icon = when {
            yourChoice == -1 -> R.drawable.ic_warning_2
            hideAnswer -> 0
            answer == yourChoice -> R.drawable.ic_ticked
            else -> R.drawable.ic_wrong_red
        }
        holder.binding.tvNumber.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // posQuestion is the page index of the question in the exam pager.
        holder.itemView.setOnClickListener { answerCallback?.execute(result.posQuestion) }
    }

    private fun mark(textView: TextView, background: Int, color: Int) {
        textView.background = ContextCompat.getDrawable(context, background)
        textView.setTextColor(ContextCompat.getColor(context, color))
    }
}
