/*
 * Shows the top level of a word search, one row per result. Each row holds the word with a speaker
 * icon, its romaja and hanja, a hanviet reading, and a nested ContentWordAdapter for its content
 * groups. The speakText callback goes down through ContentWordAdapter to MeanContentWordAdapter
 * and is called here by the speaker icon. preferenceHelper starts null and must be assigned by the
 * owner before rows bind for the hanviet row to appear; while null, that row stays hidden.
 */
package com.ixsanor.migiitopik.view.adapter.word

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.ItemResultWordBinding
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class ResultWordAdapter(
    val context: Context,
    private val listResult: List<SearchWordObject.Result>,
    val speakText: StringCallback?
) : RecyclerView.Adapter<ResultWordAdapter.ResultWordHolder>() {
    class ResultWordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemResultWordBinding.bind(view)
    }

    /**
     * Read on each bind only for languageDevice; a null helper counts as a non-"vi" language.
     */
    var preferenceHelper: PreferenceHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultWordHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ResultWordHolder(inflater.inflate(R.layout.item_result_word, parent, false))
    }

    override fun onBindViewHolder(holder: ResultWordHolder, position: Int) {
        if (position < itemCount) {
            val result = listResult[position]

            val binding = holder.binding

            // Word text and speaker icon share one visibility, so the icon is shown only when
            // there is a word to speak.
            if (!result.word.isNullOrEmpty()) {
                binding.tvWord.visibility = View.VISIBLE
                binding.ivSpeaker.visibility = View.VISIBLE

                binding.tvWord.text = result.word

                // The listener captures this result; the elvis fallback to an empty string applies
                // only if word is null, though this branch needs a non-empty word. A null
                // speakText makes the click do nothing.
                binding.ivSpeaker.setOnClickListener {
                    speakText?.execute(result.word ?: "")
                }
            } else {
                binding.tvWord.visibility = View.GONE
                binding.ivSpeaker.visibility = View.GONE
            }

            // Romaja and hanja are wrapped in square brackets, e.g. romaja "saram" shows as
            // "[saram]".
            if (!result.romaja.isNullOrEmpty()) {
                binding.tvRomaja.visibility = View.VISIBLE
                binding.tvRomaja.text = "[${result.romaja}]"
            } else binding.tvRomaja.visibility = View.GONE

            if (!result.hanja.isNullOrEmpty()) {
                binding.tvHanja.visibility = View.VISIBLE
                binding.tvHanja.text = "[${result.hanja}]"
            } else binding.tvHanja.visibility = View.GONE

            // Sino-Vietnamese reading is only shown when the device language is Vietnamese
            if (!result.hanviet.isNullOrEmpty()) {
                // Both a non-empty hanviet and languageDevice equal to "vi" are needed; any other
                // value or a null helper hides the layout.
                if (preferenceHelper?.languageDevice == "vi") {
                    binding.layoutHanviet.visibility = View.VISIBLE
                    binding.tvHanviet.text = result.hanviet
                } else binding.layoutHanviet.visibility = View.GONE
            } else binding.layoutHanviet.visibility = View.GONE

            if (!result.contents.isNullOrEmpty()) {
                binding.rvContent.visibility = View.VISIBLE

                // Uses the nested list's own context for the layout manager and child adapter, and
                // builds a new child adapter on each bind.
                binding.rvContent.layoutManager = LinearLayoutManager(binding.rvContent.context)
                binding.rvContent.adapter =
                    ContentWordAdapter(binding.rvContent.context, result.contents!!, speakText)
            } else binding.rvContent.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return listResult.size
    }
}
