/*
 * Binds one meaning of a content group into a row with the meaning text, an explanation and a
 * second explanation field, each hidden when null or empty. It is the innermost list, created by
 * ContentWordAdapter for each content's means. speakText is accepted and stored, but no step in
 * this adapter calls it.
 */
package com.ixsanor.migiitopik.view.adapter.word

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemMeanContentVocBinding
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class MeanContentWordAdapter(
    val context: Context,
    private val means: List<SearchWordObject.Mean>,
    val speakText: StringCallback?
) : RecyclerView.Adapter<MeanContentWordAdapter.MeanContentWordHolder>() {
    class MeanContentWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemMeanContentVocBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeanContentWordHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MeanContentWordHolder(inflater.inflate(R.layout.item_mean_content_voc, parent, false))
    }

    override fun onBindViewHolder(holder: MeanContentWordHolder, position: Int) {
        if (position < itemCount) {
            val mean = means[position]

            val binding = holder.binding

            // Each field sets visibility in both branches, since a recycled holder may still show
            // a view that was made visible for an earlier meaning.
            if (!mean.mean.isNullOrEmpty()) {
                binding.tvMean.visibility = View.VISIBLE
                binding.tvMean.text = mean.mean
            } else binding.tvMean.visibility = View.GONE

            if (!mean.explain.isNullOrEmpty()) {
                binding.tvExplain.visibility = View.VISIBLE
                binding.tvExplain.text = mean.explain
            } else binding.tvExplain.visibility = View.GONE

            if (!mean.m_explain.isNullOrEmpty()) {
                binding.tvMExplain.visibility = View.VISIBLE
                binding.tvMExplain.text = mean.m_explain
            } else binding.tvMExplain.visibility = View.GONE

            // The example view is hidden on every bind, whatever the meaning holds.
            binding.tvExample.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return means.size
    }
}
