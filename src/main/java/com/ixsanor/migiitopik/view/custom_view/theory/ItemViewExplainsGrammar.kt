/*
 * Shows a grammar explanation held as a JSON string. setData stores the speaker callback, then
 * parses the string into a list of Explain objects and uses only the first one. Its explain text
 * is rendered as HTML. If it has contents, they are listed in a RecyclerView through
 * ContentGrammarAdapter, which receives the callback. An empty string, malformed JSON or an empty
 * list returns early and leaves the views as inflated.
 */
package com.ixsanor.migiitopik.view.custom_view.theory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.databinding.ItemViewExplainsGrammarBinding
import com.ixsanor.migiitopik.model.theory.TheoryGrammarObject
import com.ixsanor.migiitopik.view.adapter.theory.ContentGrammarAdapter
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ItemViewExplainsGrammar(context: Context) : RelativeLayout(context) {
    private var binding: ItemViewExplainsGrammarBinding =
        ItemViewExplainsGrammarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stored before initUI runs, so the adapter built there receives it.
     */
    private var speakerListener: StringCallback? = null

    fun setData(stringExplains: String, speakerListener: StringCallback?) {
        this.speakerListener = speakerListener
        initUI(stringExplains)
    }

    private fun initUI(stringExplains: String) {
        if (stringExplains.isEmpty()) return
        val type = object : TypeToken<List<TheoryGrammarObject.Explain>>() {}.type
        // Only JsonSyntaxException is caught and turned into null. Any other exception from
        // parsing still propagates.
        val explains: List<TheoryGrammarObject.Explain>? = try {
            Gson().fromJson(stringExplains, type)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (explains.isNullOrEmpty()) return
        // the explanation text is HTML-decoded twice
        binding.txtExplain.text = Html.fromHtml(Html.fromHtml(explains[0].explain).toString())
        binding.txtExplain.visibility = View.VISIBLE
        val contents = explains[0].contents
        // The example label and the list become visible only when the first explain has contents.
        if (!contents.isNullOrEmpty()) {
            binding.tvExample.visibility = View.VISIBLE
            binding.rvContent.visibility = View.VISIBLE
            val rvContent = binding.rvContent
            rvContent.layoutManager = LinearLayoutManager(rvContent.context)
            rvContent.adapter = ContentGrammarAdapter(rvContent.context, 0, contents, speakerListener)
        }
    }

}
