/*
 * Lists reading answer choices as numbered rows and keeps the chosen position in yourChoose.
 * Binding paints each row white, then green for correctAnswer or red for a wrong pick once
 * showAnswer is set, and gray for the pick when continuing an exam. Taps are ignored while answers
 * show; otherwise they notify itemClick, gray the tapped row and rebind the old pick.
 * setShowAnswer and setNewList push outside changes in.
 */
package com.ixsanor.migiitopik.view.fragment.part.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemReadChooseTextBinding
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.StringPositionCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * Positions are zero-based indexes into listObject; the binding code treats a yourChoose of -1 as
 * no pick.
 */
class ReadChooseTextAdapter(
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
) : RecyclerView.Adapter<ReadChooseTextAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_listen_choose_text, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A position at or beyond the list size binds nothing.
        if (position < itemCount) {
            val data = listObject[position]
            with(holder.binding) {
                holder.binding.frLayout.text = data
                holder.binding.frLayout.visibility = View.VISIBLE
                // Recycled holders carry their last background, so every bind starts from white.
                itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_white_8)
                // Shown number is position plus one, e.g. position 3 reads "4".
                holder.binding.tvLabel.text = "${position + 1}"

                // When the pick is correct only the green branch runs; a wrong pick turns red next
                // to the green correct row.
                if (showAnswer) {
                    if (correctAnswer == position) {
                        holder.showTrue()
                    } else if (yourChoose != -1 && yourChoose == position) {
                        holder.showFalse()
                    }
                }

                // Applied last, so it overrides green or red; plain binds never show the gray
                // pick.
                if (isContinueExam && yourChoose == position) {
                    holder.showSelected()
                }

                holder.binding.itemView.setOnClickListener {
                    if (showAnswer) {
                        return@setOnClickListener
                    }

                    // Repeated taps on the current pick are ignored. Example: yourChoose 1, tap
                    // row 3 gives itemClick(3), gray row 3, yourChoose 3, and row 1 rebinds white.
                    if (yourChoose != position) {
                        itemClick?.execute(position)
                        holder.showSelected()
                        val previousChoose = yourChoose
                        yourChoose = position
                        // Only -1 is filtered; any other stored index goes to notifyItemChanged as
                        // is.
                        if (previousChoose != -1) {
                            notifyItemChanged(previousChoose)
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
     * A full redraw is needed because showing answers recolours rows and blocks taps.
     */
    fun setShowAnswer(showAnswer: Boolean, yourChoose: Int) {
        this.showAnswer = showAnswer
        this.yourChoose = yourChoose
        notifyDataSetChanged()
    }

    /**
     * Replaces the list but rebinds just row pos, so others show old text until rebound.
     */
    fun setNewList(list: ArrayList<String>, pos: Int) {
        this.listObject = list
        notifyItemChanged(pos)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemReadChooseTextBinding.bind(view)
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
