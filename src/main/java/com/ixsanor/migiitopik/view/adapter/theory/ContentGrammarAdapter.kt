/*
 * Renders each grammar content entry as an optional structure line, an optional note and an
 * optional nested list of examples. The structure and note strings are HTML-decoded before
 * display. Each field's view is hidden when its value is null or empty. Examples are copied into a
 * local list and shown by ExamplesGrammarAdapter in a nested RecyclerView, which gets the speak
 * callback so example rows can send text back to the caller.
 */
package com.ixsanor.migiitopik.view.adapter.theory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemContentGrammarBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ContentGrammarAdapter(val context: Context, val flag: Int, private val contents: List<TheoryGrammarObject.Content>, val speakTextClick: StringCallback?) : RecyclerView.Adapter<ContentGrammarAdapter.ContentGrammarHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentGrammarHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_content_grammar, parent, false)
        return ContentGrammarHolder(view)
    }

    override fun onBindViewHolder(holder: ContentGrammarHolder, position: Int) {
        if (position < itemCount) {
            // A fresh list is built on every bind, so a recycled holder never keeps examples from
            // an earlier position.
            val listExample = arrayListOf<TheoryGrammarObject.Examples>()
            val content = contents[position]
            holder.binding.apply {
                if (!content.struct.isNullOrEmpty()) {
                    tvStruct.visibility = View.VISIBLE
                    // The first pass decodes escaped entities into markup text, and the second
                    // pass renders that markup. For example, "&lt;b&gt;" becomes "<b>" and then
                    // bold text.
                    tvStruct.text = Html.fromHtml(Html.fromHtml(content.struct).toString())
                } else
                    tvStruct.visibility = View.GONE

                if (!content.note.isNullOrEmpty()) {
                    tvNote.visibility = View.VISIBLE
                    // The note is decoded in two passes, the same way as the structure.
                    tvNote.text = Html.fromHtml(Html.fromHtml(content.note).toString())
                } else
                    tvNote.visibility = View.GONE

                // When examples is null, nothing is added and the example section is hidden below.
                content.examples?.forEach {
                    listExample.add(it)
                }

                if (listExample.isNotEmpty()){
                    tvTitleExample.visibility = View.VISIBLE
                    rvExample.visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind and replace
                    // whatever the recycled holder showed before.
                    rvExample.layoutManager = LinearLayoutManager(rvExample.context)
                    // The speak callback is passed through unchanged, so a tap on an example
                    // reaches the same listener given to this adapter.
                    val adapter = ExamplesGrammarAdapter(rvExample.context, 0, listExample, speakTextClick)
                    rvExample.adapter = adapter
                } else {
                    // Hiding both the title and the list stops a recycled row from showing an
                    // empty example header.
                    tvTitleExample.visibility = View.GONE
                    rvExample.visibility = View.GONE
                }


            }
        }
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    class ContentGrammarHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemContentGrammarBinding.bind(view)
    }
}
