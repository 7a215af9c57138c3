/*
 * Binds each ObjectExamTopik to an inflated ItemExamBinding row, putting name and description in
 * the two text views and a fresh icon view in the icon container. A tap is not reported directly:
 * it is wrapped in a VoidCallback handed to AnimationHelper.scaleAnimation with a 0.96 scale, and
 * the position is sent from inside that callback.
 */
package com.ixsanor.migiitopik.view.adapter.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemExamBinding
import com.ixsanor.migiitopik.model.exam.ObjectExamTopik
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

/**
 * The exam levels of the exam tab (TOPIK I, TOPIK II). A tap reports the row's position, so the
 * caller reads position + 1 as the exam level.
 */
class ExamTopikAdapter(
    private val context: Context,
    private val list: ArrayList<ObjectExamTopik>,
    private val itemClick: IntegerCallback?
) : RecyclerView.Adapter<ExamTopikAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemExamBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvTitle.text = item.name
            tvContent.text = item.description
            // Rows are recycled, so without clearing the container each rebind would add one more
            // ImageView beside the old ones.
            ivIcon.removeAllViews()
            ivIcon.addView(ImageView(context).apply { setImageResource(R.drawable.ic_exam) })
            itemCard.setOnClickListener { v ->
                AnimationHelper.scaleAnimation(v, VoidCallback {
                    // Read at tap time rather than captured at bind, so it follows moved rows; it
                    // is RecyclerView.NO_POSITION (-1) while the row is being removed. A null
                    // itemClick leaves only the animation.
                    itemClick?.execute(holder.bindingAdapterPosition)
                }, 0.96f)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemExamBinding) : RecyclerView.ViewHolder(binding.root)
}
