/*
 * Shows a list of step labels as buttons, with one button highlighted green and the rest gray.
 * Clicking a button stores the new selection, passes the clicked position to the optional
 * callback, and rebinds every row so the highlight moves.
 */
package com.ixsanor.migiitopik.view.adapter.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemTopikStepBinding
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback

class TopikStepAdapter(val context: Context, private val list: List<String>, val levelCallback: IntegerCallback?) : RecyclerView.Adapter<TopikStepAdapter.MyViewHolder>() {
    // Selected level; the item at position (3 - level) is highlighted
    private var level  = 3
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_topik_step, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < itemCount){
            holder.binding.apply {
                val level = list[position]
                this.tvStep.text = level
                btnStep.background = ContextCompat.getDrawable(context, if(position == 3 - this@TopikStepAdapter.level) R.drawable.bg_green_8 else R.drawable.bg_gray_8)
                btnStep.setOnClickListener{
                    // Position and level mirror each other around 3, so clicking position 2 stores
                    // level 1, and position 0 matches the starting level of 3.
                    this@TopikStepAdapter.level = 3 - position
                    // The callback receives the raw position, not the stored level.
                    levelCallback?.execute(position)
                    // A full rebind is needed so the previously highlighted row also switches back
                    // to gray.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemTopikStepBinding.bind(itemView)
    }
}
