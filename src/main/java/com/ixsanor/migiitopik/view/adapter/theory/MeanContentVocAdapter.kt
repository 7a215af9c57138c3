/*
 * Shows each TheoryVocabObject.Mean as a row of item_mean_content_voc, with the mean, explain and
 * m_explain texts and a nested list of its examples. Each text view is shown only when its value
 * is non-empty. Every visibility is set on each bind because rows are recycled and may still carry
 * state from an earlier item. When a mean has examples, the bind builds a fresh
 * LinearLayoutManager and ExampleVocAdapter for the inner RecyclerView and hands down the same
 * speakText callback, so example rows can trigger speech.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemMeanContentVocBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class MeanContentVocAdapter(
    val context: Context,
    private val means: List<TheoryVocabObject.Mean>,
    val speakText: StringCallback?
) :
    RecyclerView.Adapter<MeanContentVocAdapter.MeanContentVocHolder>() {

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

                if (!mean.explain.isNullOrEmpty()) {
                    tvExplain.visibility = View.VISIBLE
                    tvExplain.text = mean.explain
                } else tvExplain.visibility = View.GONE

                if (!mean.m_explain.isNullOrEmpty()) {
                    tvMExplain.visibility = View.VISIBLE
                    tvMExplain.text = mean.m_explain
                } else tvMExplain.visibility = View.GONE

                // The example label and the inner list are shown or hidden together, so a mean
                // with a null or empty examples list shows neither of them.
                if (!mean.examples.isNullOrEmpty()) {
                    tvExample.visibility = View.VISIBLE
                    rvExample.visibility = View.VISIBLE
                    // A new layout manager and child adapter are made on every bind, which
                    // replaces whatever a recycled row held from its previous mean.
                    rvExample.layoutManager = LinearLayoutManager(context)
                    val childAdapter =
                        ExampleVocAdapter(context, mean.examples!!, speakText)
                    rvExample.adapter = childAdapter
                } else {
                    rvExample.visibility = View.GONE
                    tvExample.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = means.size
}
