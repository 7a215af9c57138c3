/*
 * Shows the per-question results of a practice as a list, one row per ObjectResultPractice. Each
 * row gets a warning, tick or cross icon, and its four option views are coloured to show the
 * correct and the chosen answer. onBindViewHolder first paints the correct option green and resets
 * the other three, then paints a wrong choice red on top, so the order of those two steps matters.
 * Every row uses ViewHolder1, whatever getItemViewType returns. Tapping a row hands the question's
 * posQuestion to the optional callback.
 */
package com.ixsanor.migiitopik.view.adapter.part

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemResultPractice1Binding
import com.ixsanor.migiitopik.model.part.ObjectResultPractice
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import java.util.ArrayList

/**
 * listResult is read directly by position on every bind, so later changes to it only show once the
 * adapter is notified.
 */
class ResultPracticeAdapter(
    val context: Context,
    private val listResult: ArrayList<ObjectResultPractice>,
    private val questionClick: IntegerCallback?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_result_practice_1, parent, false)
        return ViewHolder1(view)
    }


    override fun getItemCount(): Int {
        return listResult.size
    }

    /**
     * The type comes from GlobalHelper's mapping of the row's idKind, but onCreateViewHolder does
     * not branch on it. A position at or past the end gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < itemCount) {
            val result = listResult[position]
            return GlobalHelper().getTypeFragmentFormIdKind(result.idKind)
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < itemCount) {
            val result = listResult[position]
            holder as ViewHolder1
            holder.binding.tvNumber.text = result.nameQuestion
            // -1 means no readable choice. A blank or non-numeric yourChoose fails toInt, the
            // exception is swallowed, and the row counts as unanswered. The choice is used as a
            // 0-based index with no offset.
            var yourChoice = -1
            try {
                yourChoice = result.yourChoose.toInt()
            } catch (e: NumberFormatException) {
            }
            // correct answer is stored 1-based
            var answer = -1
            try {
                answer = result.correctAnswer.toInt() - 1
            } catch (e: NumberFormatException) {
            }
            Log.d("check_size", result.maxSize.toString())
            // The left icon is a warning when unanswered, a tick when the choice equals the
            // shifted answer, and a red cross otherwise. Example: correctAnswer "3" and yourChoose
            // "2" give answer 2 and choice 2, so a tick.
            holder.binding.tvNumber.setCompoundDrawablesWithIntrinsicBounds(
                if (yourChoice == -1) ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_warning_2
                ) else if (answer == yourChoice) ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_ticked
                ) else {
                    ContextCompat.getDrawable(context, R.drawable.ic_wrong_red)
                }, null, null, null
            )
            // Each branch sets all four options because holders are recycled, and a view left
            // untouched would keep the green or red from an earlier row. An answer outside 0..3,
            // including -1 from an unreadable correctAnswer, leaves all four plain.
            when (answer) {
                0 -> {
                    holder.binding.tv1.background = holder.bgButtonGreen
                    holder.binding.tv1.setTextColor(holder.colorWhite)
                    holder.binding.tv2.background = holder.bgStrokeBlack
                    holder.binding.tv2.setTextColor(holder.coloTextBlack)
                    holder.binding.tv3.background = holder.bgStrokeBlack
                    holder.binding.tv3.setTextColor(holder.coloTextBlack)
                    holder.binding.tv4.background = holder.bgStrokeBlack
                    holder.binding.tv4.setTextColor(holder.coloTextBlack)

                }
                1 -> {
                    holder.binding.tv2.background = holder.bgButtonGreen
                    holder.binding.tv2.setTextColor(holder.colorWhite)
                    holder.binding.tv1.background = holder.bgStrokeBlack
                    holder.binding.tv1.setTextColor(holder.coloTextBlack)
                    holder.binding.tv3.background = holder.bgStrokeBlack
                    holder.binding.tv3.setTextColor(holder.coloTextBlack)
                    holder.binding.tv4.background = holder.bgStrokeBlack
                    holder.binding.tv4.setTextColor(holder.coloTextBlack)

                }
                2 -> {
                    holder.binding.tv3.background = holder.bgButtonGreen
                    holder.binding.tv3.setTextColor(holder.colorWhite)
                    holder.binding.tv2.background = holder.bgStrokeBlack
                    holder.binding.tv2.setTextColor(holder.coloTextBlack)
                    holder.binding.tv1.background = holder.bgStrokeBlack
                    holder.binding.tv1.setTextColor(holder.coloTextBlack)
                    holder.binding.tv4.background = holder.bgStrokeBlack
                    holder.binding.tv4.setTextColor(holder.coloTextBlack)

                }
                3 -> {
                    holder.binding.tv4.background = holder.bgButtonGreen
                    holder.binding.tv4.setTextColor(holder.colorWhite)
                    holder.binding.tv2.background = holder.bgStrokeBlack
                    holder.binding.tv2.setTextColor(holder.coloTextBlack)
                    holder.binding.tv3.background = holder.bgStrokeBlack
                    holder.binding.tv3.setTextColor(holder.coloTextBlack)
                    holder.binding.tv1.background = holder.bgStrokeBlack
                    holder.binding.tv1.setTextColor(holder.coloTextBlack)

                }
                else -> {
                    holder.binding.tv1.background = holder.bgStrokeBlack
                    holder.binding.tv1.setTextColor(holder.coloTextBlack)
                    holder.binding.tv2.background = holder.bgStrokeBlack
                    holder.binding.tv2.setTextColor(holder.coloTextBlack)
                    holder.binding.tv3.background = holder.bgStrokeBlack
                    holder.binding.tv3.setTextColor(holder.coloTextBlack)
                    holder.binding.tv4.background = holder.bgStrokeBlack
                    holder.binding.tv4.setTextColor(holder.coloTextBlack)
                }
            }
            // This runs only for an answered, wrong question and overrides the plain style set
            // above. Example: correctAnswer "3" and yourChoose "1" give tv3 green and tv2 red. A
            // choice outside 0..3 paints nothing red.
            if (yourChoice != -1 && answer != yourChoice) {
                when (yourChoice) {
                    0 -> {
                        holder.binding.tv1.background = holder.bgButtonRed
                        holder.binding.tv1.setTextColor(holder.colorWhite)
                    }
                    1 -> {
                        holder.binding.tv2.background = holder.bgButtonRed
                        holder.binding.tv2.setTextColor(holder.colorWhite)
                    }
                    2 -> {
                        holder.binding.tv3.background = holder.bgButtonRed
                        holder.binding.tv3.setTextColor(holder.colorWhite)
                    }
                    3 -> {
                        holder.binding.tv4.background = holder.bgButtonRed
                        holder.binding.tv4.setTextColor(holder.colorWhite)
                    }
                }
            }

            // The callback gets posQuestion from the item rather than the adapter position, so the
            // two values can differ.
            holder.itemView.setOnClickListener { questionClick?.execute(result.posQuestion) }
        }
    }

    /**
     * Loads the drawables and colours once per holder at creation, and every bind of that holder
     * reuses them.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemResultPractice1Binding = ItemResultPractice1Binding.bind(view)
        val bgButtonGreen = ContextCompat.getDrawable(view.context, R.drawable.bg_circle_green_120_v3)
        val bgButtonRed = ContextCompat.getDrawable(view.context, R.drawable.bg_red_oval_120)
        val bgStrokeBlack = ContextCompat.getDrawable(view.context, R.drawable.bg_circle_stroke_black)
        val colorWhite = ContextCompat.getColor(view.context, R.color.colorWhite)
        val coloTextBlack = ContextCompat.getColor(view.context, R.color.colorTextBlack)
    }
}
