/*
 * Binds a list of TheoryGrammarObject.Examples into rows of item_example_grammar, one row per
 * example. onCreateViewHolder inflates a row, and the holder binds its views once.
 * onBindViewHolder then fills the `e`, `m` and `p` texts for a position, hides any of them that
 * are null or empty, and wires the speaker icon to the shared StringCallback. The `flag` value
 * decides for the whole adapter whether the speaker icon is shown.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemExampleGrammarBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ExamplesGrammarAdapter(
    val context: Context,
    val flag: Int,
    private val listExample: List<TheoryGrammarObject.Examples>,
    val speakTextClick: StringCallback?
) :
    RecyclerView.Adapter<ExamplesGrammarAdapter.ExamplesGrammarHolder>() {

    class ExamplesGrammarHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemExampleGrammarBinding = ItemExampleGrammarBinding.bind(view)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExamplesGrammarHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_example_grammar, parent, false)
        return ExamplesGrammarHolder(view)
    }

    override fun onBindViewHolder(holder: ExamplesGrammarHolder, position: Int) {
        // Binding is skipped when the position is beyond the list size, and in that case the
        // recycled row keeps its earlier contents.
        if (position < itemCount) {
            val example = listExample[position]
            holder.binding.apply {
                if (!example.e.isNullOrEmpty()) {
                    tvE.visibility = View.VISIBLE
                    // Html.fromHtml parses the markup and toString keeps only the plain text, so
                    // tags and styling are dropped.
                    tvE.text = Html.fromHtml(example.e).toString()
                } else tvE.visibility = View.GONE
                if (!example.m.isNullOrEmpty()) {
                    tvM.visibility = View.VISIBLE
                    tvM.text = Html.fromHtml(example.m).toString()
                } else tvM.visibility = View.GONE
                if (!example.p.isNullOrEmpty()) {
                    tvP.visibility = View.VISIBLE
                    // String concatenation turns the parsed Spanned into plain text between
                    // slashes; for example, a `p` value of abc shows as /abc/.
                    tvP.text = "/" + Html.fromHtml(example.p) + "/"
                } else tvP.visibility = View.GONE
                // Any nonzero flag hides the icon with INVISIBLE, which still keeps its layout
                // space, and only a flag of 0 shows it.
                ivSpeaker.visibility = if (flag != 0) View.INVISIBLE else View.VISIBLE
                // The listener is replaced on every bind so a recycled row speaks its current
                // example; it sends the raw `e` value with markup included, or an empty string
                // when `e` is null.
                ivSpeaker.setOnClickListener {
                    speakTextClick?.execute(example.e ?: "")
                }
            }
        }
    }

    override fun getItemCount(): Int = listExample.size
}
