/*
 * Renders vocabulary content entries, each with an optional word-kind label and a nested list of
 * meanings. The kind and the meanings are checked on their own, so either one can show without the
 * other. Meanings are shown by MeanContentVocAdapter in a nested RecyclerView, which receives the
 * speak callback so taps inside a meaning can request speech.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemContentVocTheoryBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ContentVocAdapter(val context: Context, private val contents: List<TheoryVocabObject.Content>, val speakText: StringCallback?) : RecyclerView.Adapter<ContentVocAdapter.ContentVocHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVocHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_content_voc_theory, parent, false)
        return ContentVocHolder(view)
    }

    override fun onBindViewHolder(holder: ContentVocHolder, position: Int) {
        if (position < itemCount) {
            val image = contents[position]
            holder.binding.apply {
                if (!image.kind.isNullOrEmpty()){
                    tvKind.visibility = View.VISIBLE
                    // A colon and a space are appended, so the kind "noun" shows as "noun: ".
                    tvKind.text = "${image.kind}: "
                } else
                    tvKind.visibility = View.GONE

                // Meanings still show when the kind is empty, unlike in
                // ContentVocabularyFlashcardAdapter, which hides both.
                if (!image.means.isNullOrEmpty()){
                    rvMean.visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind and replace the
                    // recycled holder's previous ones.
                    rvMean.layoutManager = LinearLayoutManager(context)
                    // The !! cannot fail here, because the isNullOrEmpty check just above has
                    // excluded null.
                    val adapter = MeanContentVocAdapter(context, image.means!!, speakText)
                    rvMean.adapter = adapter
                } else
                    rvMean.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    class ContentVocHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemContentVocTheoryBinding.bind(view)
    }
}
