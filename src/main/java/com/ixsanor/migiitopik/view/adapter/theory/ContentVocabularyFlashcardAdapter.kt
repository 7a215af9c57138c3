/*
 * Renders vocabulary content entries for the flashcard view using the same row layout as
 * ContentVocAdapter. Meanings are shown only when the entry also has a kind. Meanings go to
 * MeanContentVocabularyFlashcardAdapter in a nested RecyclerView, together with the speak
 * callback.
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

class ContentVocabularyFlashcardAdapter(val context: Context, private val contents: List<TheoryVocabObject.Content>, val speakText: StringCallback?) : RecyclerView.Adapter<ContentVocabularyFlashcardAdapter.ContentVocHolder>() {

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
                    // A colon and a space are appended, so the kind "verb" shows as "verb: ".
                    tvKind.text = "${image.kind}: "
                    // Meanings are checked only inside the kind branch, so an entry with meanings
                    // but no kind shows nothing.
                    if (!image.means.isNullOrEmpty()){
                        rvMean.visibility = View.VISIBLE
                        // A new layout manager and adapter are built on every bind, replacing
                        // whatever the recycled holder held.
                        rvMean.layoutManager = LinearLayoutManager(context)
                        // The !! is covered by the isNullOrEmpty check one line up.
                        val adapter = MeanContentVocabularyFlashcardAdapter(context, image.means!!, speakText)
                        rvMean.adapter = adapter
                    } else
                        rvMean.visibility = View.GONE
                } else{
                    // Both views are hidden here, even when means has entries.
                    tvKind.visibility = View.GONE
                    rvMean.visibility = View.GONE
                }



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
