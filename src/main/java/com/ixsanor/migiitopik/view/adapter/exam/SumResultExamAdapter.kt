/*
 * Each row sums its skill's part counts while writing one inflated line per part into lineContent,
 * then turns the sums into a whole-number percent for the progress view and its label. The skill
 * name comes from the type code, and taps report the row position.
 */
package com.ixsanor.migiitopik.view.adapter.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemKindAnswerExamBinding
import com.ixsanor.migiitopik.databinding.ItemSumAnswerExamBinding
import com.ixsanor.migiitopik.model.part.ObjectResult1
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper

/**
 * One card per exam skill: the skill's correct / total with a ring, then one line per part. A tap
 * on the card sends the skill's index.
 */
class SumResultExamAdapter(
    val context: Context,
    private val list: ArrayList<ObjectResult1>,
    private val itemClick: IntegerCallback
) : RecyclerView.Adapter<SumResultExamAdapter.MyViewHolder>() {

    class MyViewHolder(val binding: ItemSumAnswerExamBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemSumAnswerExamBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = list[position]
        // 0 listening, 1 reading, 2 writing
        holder.binding.tvKindParent.text = context.getString(
            when (data.type) {
                1 -> R.string.title_reading_practice
                2 -> R.string.title_writing_practice
                else -> R.string.title_listening_practice
            }
        )
        var correct = 0
        var total = 0
        // Recycled holders keep the part lines of their last bind; clearing first stops them
        // piling up.
        holder.binding.lineContent.removeAllViews()
        // A null part list adds no lines and leaves both sums at 0, shown as 0/0 and 0%.
        data.listObjectResult2?.forEach { part ->
            correct += part.quesCorrect
            total += part.quesTotal
            // With attachToParent true the row joins lineContent at once; the returned binding is
            // still used to fill it.
            val row = ItemKindAnswerExamBinding.inflate(LayoutInflater.from(context), holder.binding.lineContent, true)
            row.tvKind.text = "${GlobalHelper().getNameFromIdKind(context, part.idKind)}: ${part.quesCorrect}/${part.quesTotal}"
        }
        holder.binding.tvNumberCorrectParent.text = "$correct/$total"
        // Integer division truncates: 7 of 9 gives 700 / 9 = 77, not 78. A zero total is caught
        // first, since integer division by zero throws ArithmeticException.
        val percent = if (total > 0) correct * 100 / total else 0
        holder.binding.process.progress = percent.toFloat()
        holder.binding.txtProcess.text = "$percent%"
        // Position read at tap time, so it follows rows that have moved since binding.
        holder.itemView.setOnClickListener { itemClick.execute(holder.bindingAdapterPosition) }
    }
}
