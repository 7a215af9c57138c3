/*
 * Adapts a list of strings for a spinner-style text view on top of SpinnerTextViewBaseAdapter.
 * Each row inflates ItemSpinnerTheoryBinding into an ItemViewHolder, whose text view shows the
 * bound string. A click reports that string and its stored position to the adapter's listener.
 * setListener must be called before any row is created.
 */
package com.ixsanor.migiitopik.view.custom_view.spinner

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.databinding.ItemSpinnerTheoryBinding

class SpinnerAdapter(private val type: Int) : SpinnerTextViewBaseAdapter<String>() {
    /**
     * lateinit, so creating a holder before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OnItemSelectedListener
    fun setListener(listener: OnItemSelectedListener) {
        mListener = listener
    }

    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSpinnerTheoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps the listener it gets here, so a later setListener call does not reach
        // holders that already exist.
        return ItemViewHolder(binding, mListener)
    }

    override fun getBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Only type 1 restyles the text to bold at 13sp; other types keep the layout's
            // styling.
            if (type == 1) {
                holder.mTextTv.setTypeface(holder.mTextTv.typeface, Typeface.BOLD)
                holder.mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            // Stores the value from getPosition, not the raw adapter position, and reports it on
            // click.
            holder.setData(getItemForBindView(position), getPosition(position))
        }
    }

    class ItemViewHolder(
        private val itemBinding: ItemSpinnerTheoryBinding, private var mListener: OnItemSelectedListener
    ) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        private lateinit var mItem: String
        private var mPosition = 0
        lateinit var mTextTv: TextView

        init {
            mTextTv = itemBinding.tvSpinner
            mTextTv.setOnClickListener(this)
        }

        fun setData(item: String, position: Int) {
            mItem = item
            mTextTv.text = item
            mPosition = position
        }

        /**
         * The item string fills both of the first two arguments.
         */
        override fun onClick(v: View?) {
            mListener.onItemSelected(mItem, mItem, mPosition)
        }
    }
}
