/*
 * Binds each content group of a search result, a kind label plus its meanings, into one row, with
 * a nested MeanContentWordAdapter in that row's list. ResultWordAdapter builds one per result and
 * passes down the same speakText callback, which this adapter only forwards. A new layout manager
 * and child adapter are set on every bind, so a reused row shows the meanings of the item just
 * bound.
 */
package com.ixsanor.migiitopik.view.adapter.word

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemContentVocTheoryBinding
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

/**
 * The context field is used for the nested layout manager and child adapter, while inflation uses
 * the parent's context.
 */
class ContentWordAdapter(
    val context: Context,
    private val contents: List<SearchWordObject.Content>,
    val speakText: StringCallback?
) : RecyclerView.Adapter<ContentWordAdapter.ContentWordHolder>() {
    class ContentWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemContentVocTheoryBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentWordHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ContentWordHolder(inflater.inflate(R.layout.item_content_voc_theory, parent, false))
    }

    override fun onBindViewHolder(holder: ContentWordHolder, position: Int) {
        // Within range the position indexes contents directly; a position at or past the list size
        // binds nothing.
        if (position < itemCount) {
            val content = contents[position]

            val binding = holder.binding

            // A null or empty kind hides the label; otherwise it gets a colon suffix, e.g. kind
            // "noun" shows as "noun: ". Visibility is set in both branches because holders are
            // reused.
            if (content.kind.isNullOrEmpty()) binding.tvKind.visibility = View.GONE
            else {
                binding.tvKind.visibility = View.VISIBLE
                binding.tvKind.text = "${content.kind}: "
            }

            if (content.means.isNullOrEmpty()) binding.rvMean.visibility = View.GONE
            else {
                binding.rvMean.visibility = View.VISIBLE

                binding.rvMean.layoutManager = LinearLayoutManager(context)
                // The !! is reached only after the non-empty check above, so means is known
                // non-null here.
                binding.rvMean.adapter = MeanContentWordAdapter(context, content.means!!, speakText)
            }
        }
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
