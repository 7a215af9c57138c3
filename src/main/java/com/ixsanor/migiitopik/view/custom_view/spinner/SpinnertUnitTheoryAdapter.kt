/*
 * Adapter for a spinner whose rows are strings, each shown in the text view of the unit-theory
 * item layout. Each view holder keeps the item and position it was last bound to, so a click can
 * report them to the listener. The adapter's type is fixed at construction; type 1 draws every row
 * bold at 13sp, and any other value keeps the layout's own style. The listener is read when
 * holders are created, so setListener has to run before the list is first laid out.
 */
package com.ixsanor.migiitopik.view.custom_view.spinner

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixsanor.migiitopik.databinding.ItemSpinnerUnitTheoryBinding

class SpinnertUnitTheoryAdapter(private val type: Int) : SpinnerTextViewBaseAdapter<String>() {
    /**
     * lateinit: getCreateViewHolder reads this, so it throws if setListener was never called.
     */
    private lateinit var mListener: SpinnerTextViewBaseAdapter.OnItemSelectedListener
    fun setListener(listener: SpinnerTextViewBaseAdapter.OnItemSelectedListener) {
        this.mListener = listener
    }

    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSpinnerUnitTheoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpinnertUnitTheoryAdapter.ItemViewHolder(binding, mListener)
    }

    override fun getBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SpinnertUnitTheoryAdapter.ItemViewHolder) {
            // Holders are reused, but type never changes for one adapter, so applying the style on
            // every bind stays consistent.
            if(type == 1) {
                holder.mTextTv.setTypeface(holder.mTextTv.typeface, Typeface.BOLD)
                holder.mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            }
            // The bound position is stored in the holder and reported later by onClick.
            holder.setData(getItemForBindView(position), getPosition(position))
        }
    }

    class ItemViewHolder(private val itemBinding: ItemSpinnerUnitTheoryBinding, mListener: SpinnerTextViewBaseAdapter.OnItemSelectedListener) :
            RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        lateinit var mTextTv: TextView
        private var mListener = mListener
        private var mPosition: Int= 0
        /**
         * setData must run before a click, or reading this lateinit value in onClick throws.
         */
        private lateinit var mItem: String

        init {
            mTextTv = itemBinding.tvSpinner
            mTextTv.setOnClickListener(this)
        }

        fun setData(item: String, position: Int){
            mItem = item
            mTextTv.text = item
            mPosition = position
        }
        override fun onClick(v: View?) {
            // The item string is passed as both of the first two arguments.
            mListener.onItemSelected(mItem, mItem, mPosition)
        }

    }

}
