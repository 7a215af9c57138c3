/*
 * Lists the TheoryVocabObject.Snym groups of a word, each as a row with a kind heading and a
 * nested list of its contents. The heading first shows the raw kind text. For the kinds "related",
 * "syno" and "anto", that text is then replaced by a string resource. Each bind also attaches a
 * new ContentSnymVocAdapter to the row's inner RecyclerView.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemSnymVocBinding
import com.ixsanor.migiitopik.model.theory.TheoryVocabObject

class SnymVocAdapter(
    val context: Context,
    private val snyms: List<TheoryVocabObject.Snym>
) :
    RecyclerView.Adapter<SnymVocAdapter.SnymVocHolder>() {

    class SnymVocHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemSnymVocBinding = ItemSnymVocBinding.bind(view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SnymVocHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_snym_voc, parent, false)
        return SnymVocHolder(view)
    }

    override fun onBindViewHolder(holder: SnymVocHolder, position: Int) {
        if (position < itemCount) {
            val snym = snyms[position]
            holder.binding.apply {
                // A null kind shows as empty text, and any kind other than the three checked below
                // stays as the raw text.
                tvKind.text = snym.kind ?: ""
                // Kotlin's equals on a nullable String returns false for a null receiver, so a
                // null kind falls through all three checks.
                if (snym.kind.equals("related")) {
                    tvKind.setText(R.string.related_theory_line_under)
                }
                if (snym.kind.equals("syno"))
                    tvKind.setText(R.string.syno_theory_line_under)
                if (snym.kind.equals("anto"))
                    tvKind.setText(R.string.anto_theory_line_under)
                val contentSnym = snym.contents
                // contents must be non-null, or the `!!` throws a NullPointerException. The child
                // adapter takes the RecyclerView's own context rather than the adapter's context
                // field.
                rvContent.visibility = View.VISIBLE
                rvContent.adapter = ContentSnymVocAdapter(rvContent.context, contentSnym!!)
            }
        }
    }

    override fun getItemCount(): Int = snyms.size
}
