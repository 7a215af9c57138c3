/*
 * Shows answer strings as numbered rows in a RecyclerView and tracks the user's pick. Each bind
 * resets a row to white, then colours it from showAnswer, correctAnswer and yourChoose. A tap
 * while answers are hidden reports the position through itemClick, marks the row gray and rebinds
 * the previous pick. setShowAnswer redraws every row, while setNewList swaps the strings and
 * redraws one.
 */
package com.ixsanor.migiitopik.view.fragment.part.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemListenChooseTextBinding
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * correctAnswer and yourChoose are zero-based row positions; the binding code treats a yourChoose
 * of -1 as no pick.
 */
class ListenChooseTextAdapter(
    private val flagFragment: Int,
    private val context: Context,
    private var showAnswer: Boolean,
    private val correctAnswer: Int,
    private var yourChoose: Int,
    private var listObject: ArrayList<String>,
    private val itemClick: IntegerCallback?,
    private val isContinueExam: Boolean,
    private val grammarCallback: StringPositionCallback?,
    private val requestAnalysis: StringPositionCallback?
) : RecyclerView.Adapter<ListenChooseTextAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_listen_choose_text, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards the index into listObject, so a position at or past its size binds nothing.
        if (position < itemCount) {
            val data = listObject[position]
            with(holder.binding) {
                holder.binding.frLayout.text = data
                holder.binding.frLayout.visibility = View.VISIBLE
                // Reset first because holders are recycled and would otherwise keep an earlier
                // row's green, red or gray.
                itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_white_8)
                // Labels are one-based: position 0 shows "1".
                holder.binding.tvLabel.text = "${position + 1}"

                // The first branch wins when the pick equals correctAnswer, so a right pick shows
                // green and only a wrong pick shows red.
                if (showAnswer) {
                    if (correctAnswer == position) {
                        holder.showTrue()
                    } else if (yourChoose != -1 && yourChoose == position) {
                        holder.showFalse()
                    }
                }

                // Runs after the answer colouring, so with both flags set the picked row ends
                // gray; without isContinueExam a rebind leaves it white.
                if (isContinueExam && yourChoose == position) {
                    holder.showSelected()
                }

                holder.binding.itemView.setOnClickListener {
                    if (showAnswer) {
                        return@setOnClickListener
                    }

                    // Example: with yourChoose 2, tapping row 0 calls itemClick with 0, grays row
                    // 0, stores 0 and rebinds row 2, which the reset paints white.
                    if (yourChoose != position) {
                        itemClick?.execute(position)
                        holder.showSelected()
                        val oldChoose = yourChoose
                        yourChoose = position
                        // Skips -1 and any index outside the current list.
                        if (oldChoose in 0 until itemCount) {
                            notifyItemChanged(oldChoose)
                        }

                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return listObject.size
    }

    /**
     * Redraws all rows, since showing answers can recolour any of them and stops clicks.
     */
    fun setShowAnswer(showAnswer: Boolean, yourChoose: Int) {
        this.showAnswer = showAnswer
        this.yourChoose = yourChoose
        notifyDataSetChanged()
    }

    /**
     * Only row pos is rebound; other visible rows keep their old text until bound again.
     */
    fun setNewList(list: ArrayList<String>, pos: Int) {
        this.listObject = list
        notifyItemChanged(pos)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemListenChooseTextBinding.bind(view)
        val dp4 = GlobalHelper().convertDpToPixel(4, itemView.context)

        fun showTrue() {
            ContextCompat.getColor(itemView.context, R.color.colorWhite)
            binding.itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_8)
        }

        fun showFalse() {
            binding.itemView
                .background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_8)
        }

        fun showSelected() {
            binding.itemView
                .background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gray_v7_8)
        }

        fun showUnSelected() {
            binding.itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_white_8)
        }
    }
}
