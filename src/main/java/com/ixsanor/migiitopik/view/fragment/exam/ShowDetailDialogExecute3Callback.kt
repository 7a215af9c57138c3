/*
 * Handles the JSON reply of a word lookup and fills the exam fragment's word-detail panel from it.
 * Gson parses a non-empty reply into a SearchWordObject, and malformed JSON ends the call
 * silently. If the first result's word equals the searched string, the panel shows the word, its
 * romaja, its short meaning and a speak button. Any other word sends the user to the full word
 * dialog instead. An empty reply hides the panel through hideDialogDetail, and every path that
 * reaches the end rewires the close button to hide the panel.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

/**
 * string is the searched word: it is compared with the first result and passed to showDialogWord.
 */
class ShowDetailDialogExecute3Callback(
    private val fragment: ExamTestFragment,
    private val string: String
): StringCallback {
    override fun execute(value: String?) {
        // Returns before touching binding when the fragment is not added to its activity.
        if(!fragment.isAdded) return
        if(!value.isNullOrEmpty()) {
            val gson = Gson()
            // Malformed JSON becomes null, and a null parse result also returns here, before the
            // close button is rewired.
            val searchWord = try {
                gson.fromJson(value, SearchWordObject::class.java)
            }
            catch (e: JsonSyntaxException) {
                null
            } ?: return
            searchWord.apply {
                fragment.binding!!.apply {
                    // The progress bar is hidden as soon as a parsed reply arrives, whatever the
                    // result holds.
                    layoutDetailWord.pbQuickSearch.gone()
                    // Only the first result is considered, and an empty results list shows the
                    // no-data text.
                    val result = data!!.results!!.firstOrNull()
                    if(result == null) {
                        layoutDetailWord.tvNotData.visible()
                    }
                    else if(result.word.equals(string)) {
                        // If the searched string is empty, an empty word still matches the search
                        // here, and the panel then shows the no-data text instead of an empty
                        // entry.
                        if(!result.word.isNullOrEmpty()) {
                            layoutDetailWord.apply {
                                tvWord.text = result.word
                                tvWord.visible()
                                ivSpeak.visible()
                                // The speak button reads the matched word aloud through the
                                // fragment's speakTextHelper.
                                ivSpeak.setOnClickListener {
                                    fragment.speakTextHelper.speakText(
                                        context = fragment.context!!,
                                        text = result.word!!
                                    )
                                }
                                // Romaja and short meaning are each hidden when null or empty
                                // rather than shown blank.
                                if(!result.romaja.isNullOrEmpty()) {
                                    tvRomaja.text = result.romaja
                                    tvRomaja.visible()
                                }
                                else tvRomaja.gone()
                                if(!result.short_mean.isNullOrEmpty()) {
                                    tvShortMean.text = result.short_mean
                                    tvShortMean.visible()
                                }
                                else tvShortMean.gone()

                                tvJaemy.visible()
                                tvNotData.gone()

                                // Tapping the Jaemy label runs a 0.96 scale animation, and
                                // startJaemy runs only if the fragment is still added when the
                                // animation callback fires.
                                tvJaemy.setOnClickListener { view ->
                                    AnimationHelper.scaleAnimation(view, object : VoidCallback {
                                        override fun execute() {
                                            if (!fragment.isAdded) return
                                            fragment.startJaemy()
                                        }
                                    }, 0.96f)
                                }
                            }
                        }
                        else {
                            layoutDetailWord.tvNotData.visible()
                        }
                    }
                    else {
                        // When the first word differs from the search, there is no exact match, so
                        // the full word dialog opens for the searched string and the detail panel
                        // is hidden.
                        fragment.showDialogWord(string)
                        fragment.showDialogDetail(false)
                    }
                    // On every parsed reply, the detail button opens the full word dialog for the
                    // searched string, whichever branch ran above.
                    layoutDetailWord.btnDetail.setOnClickListener {
                        fragment.showDialogWord(string)
                    }
                }
            }
        }
        else {
            // A null or empty reply skips parsing and calls hideDialogDetail(true, false, true).
            fragment.hideDialogDetail(true, false, true)
        }
        fragment.binding!!.layoutDetailWord.btnClose.setOnClickListener {
            fragment.showDialogDetail(false)
        }
    }
}

/**
 * Private visibility helpers used above; GONE also removes the view from layout, unlike INVISIBLE.
 */
private fun View.gone() {
    visibility = View.GONE
}

private fun View.visible() {
    visibility = View.VISIBLE
}
