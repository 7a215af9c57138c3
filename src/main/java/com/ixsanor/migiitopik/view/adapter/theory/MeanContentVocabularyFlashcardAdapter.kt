/*
 * Binds TheoryVocabObject.Mean items into the same item_mean_content_voc layout as the full
 * vocabulary list, but only the mean text is shown. onBindViewHolder fills tvMean when the value
 * is non-empty and hides the explain, m_explain and example-label views on every row.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemMeanContentVocBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class MeanContentVocabularyFlashcardAdapter(
    val context: Context,
    private val means: List<TheoryVocabObject.Mean>,
    val speakText: StringCallback?
) :
    RecyclerView.Adapter<MeanContentVocabularyFlashcardAdapter.MeanContentVocHolder>() {

    class MeanContentVocHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemMeanContentVocBinding = ItemMeanContentVocBinding.bind(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MeanContentVocHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_mean_content_voc, parent, false)
        return MeanContentVocHolder(view)
    }

    override fun onBindViewHolder(holder: MeanContentVocHolder, position: Int) {
        // Positions at or beyond the list size are ignored, which leaves the row as it was.
        if (position < itemCount) {
            val mean = means[position]
            holder.binding.apply {
                if (!mean.mean.isNullOrEmpty()) {
                    tvMean.visibility = View.VISIBLE
                    tvMean.text = mean.mean
                } else tvMean.visibility = View.GONE
                // These three views are hidden on every bind whatever the item holds, so a row
                // never shows explanations or the example label, even when the data has them.
                tvExplain.visibility = View.GONE
                tvMExplain.visibility = View.GONE
                tvExample.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = means.size
}
