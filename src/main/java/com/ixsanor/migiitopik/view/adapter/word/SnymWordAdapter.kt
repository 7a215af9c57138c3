/*
 * Binds groups of related words, each under a heading taken from the group's kind, with the
 * group's contents shown in a nested list through ContentSnymVocAdapter. The raw kind text is set
 * first as a fallback, then replaced by a string resource when kind equals "related", "syno" or
 * "anto".
 */
package com.ixsanor.migiitopik.view.adapter.word

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemSnymVocBinding
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.view.adapter.theory.ContentSnymVocAdapter

class SnymWordAdapter(
    val context: Context,
    private val snyms: List<SearchWordObject.Snym>
) : RecyclerView.Adapter<SnymWordAdapter.SnymWordHolder>() {
    class SnymWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemSnymVocBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnymWordHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SnymWordHolder(inflater.inflate(R.layout.item_snym_voc, parent, false))
    }

    override fun onBindViewHolder(holder: SnymWordHolder, position: Int) {
        if (position < itemCount) {
            val snym = snyms[position]

            val binding = holder.binding

            // A null kind shows empty text; the equals calls below are Kotlin's null-safe String?
            // equals, so a null kind matches none of them.
            binding.tvKind.text = snym.kind ?: ""
            if (snym.kind.equals("related"))
                binding.tvKind.setText(R.string.related_theory_line_under)

            // The three checks are independent, but at most one can match because kind holds a
            // single value.
            if (snym.kind.equals("syno"))
                binding.tvKind.setText(R.string.syno_theory_line_under)

            if (snym.kind.equals("anto"))
                binding.tvKind.setText(R.string.anto_theory_line_under)

            // contents must be non-null for this bind, since the !! below throws otherwise; an
            // empty list gives an empty nested list.
            val contents = snym.contents

            // The nested list is made visible for every group, including one with no contents.
            binding.rvContent.visibility = View.VISIBLE
            binding.rvContent.adapter = ContentSnymVocAdapter(binding.rvContent.context, contents!!)
        }
    }

    override fun getItemCount(): Int {
        return snyms.size
    }
}
