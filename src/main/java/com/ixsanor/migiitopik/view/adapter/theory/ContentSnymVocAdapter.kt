/*
 * Displays a list of plain strings, one per row, in a single text view. Empty strings leave a
 * blank row instead of collapsing it.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemContentVocBinding

class ContentSnymVocAdapter(val context: Context, private val contents: List<String>) : RecyclerView.Adapter<ContentSnymVocAdapter.ContentSnymVocHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentSnymVocHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_content_voc, parent, false)
        return ContentSnymVocHolder(view)
    }

    override fun onBindViewHolder(holder: ContentSnymVocHolder, position: Int) {
        // This guard only skips positions at or beyond the list size.
        if (position < itemCount) {
            val content = contents[position]
            holder.binding.apply {
                // The list elements are non-null Strings, so this check only catches empty
                // strings.
                if (!content.isNullOrEmpty()) {
                    tvContent.visibility = View.VISIBLE
                    // The string is shown as-is, with no HTML decoding.
                    tvContent.text = content
                } else
                    tvContent.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    class ContentSnymVocHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemContentVocBinding.bind(view)
    }
}
