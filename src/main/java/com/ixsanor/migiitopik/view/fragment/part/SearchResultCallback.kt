/*
 * Fills the word detail dialog from a JSON search reply for the searched string. The reply is
 * parsed with Gson into SearchWordObject and only its first result is used; an empty reply or a
 * reply with no result hides the dialog through hideDialogDetail(true, false, true), and malformed
 * JSON returns with nothing changed. When that result's word matches the searched string exactly,
 * its word, romaja, short meaning and speak button are shown; otherwise the full word dialog opens
 * instead.
 */
package com.ixsanor.migiitopik.view.fragment.part

import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.model.part.SearchWordObject
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

internal class SearchResultCallback(private val fragment: QuestionsFragment, private val string: String) : StringCallback {
    override fun execute(res: String?) {

        // Ignores the reply once the fragment is no longer added, so none of its views are
        // touched.
        if (!fragment.isAdded) {
            return
        }

        // Nếu kết quả trả về rỗng, ẩn dialog
        if (res.isNullOrEmpty()) {
            fragment.hideDialogDetail(true, false, true)
        } else {
            // Parse JSON từ kết quả tìm kiếm
            val response: SearchWordObject = try {
                Gson().fromJson(res, SearchWordObject::class.java)
            } catch (e: JsonSyntaxException) {
                // A malformed reply returns here without hiding the progress bar or rebinding the
                // close button.
                null
            } ?: return

            // Cập nhật giao diện với kết quả tìm kiếm
            fragment.binding!!.layoutDetailWord.pbQuickSearch.visibility = View.GONE
            val firstWord = fragment.binding!!.layoutDetailWord
            // Only the first entry is shown; a reply with no entry shows the no-data text.
            val food = response.data?.results?.firstOrNull() ?: run {
                // This path returns before the close button is rebound at the end.
                fragment.hideDialogDetail(true, false, true)
                return
            }

            // The match is case-sensitive, and a null word never equals the string, so it takes
            // the else branch; the inner empty check matters only when both are empty.
            if (food.word.equals(string, ignoreCase = false)) {
                if (!food.word.isNullOrEmpty()) {
                    firstWord.tvWord.text = food.word
                    firstWord.tvWord.visibility = View.VISIBLE
                    firstWord.ivSpeak.visibility = View.VISIBLE
                    // The word was checked non-empty above, so the non-null assertion on it holds
                    // when tapped.
                    firstWord.ivSpeak.setOnClickListener { v -> fragment.speakTextHelper.speakText(fragment.context!!, food.word!!) }
                    if (!food.romaja.isNullOrEmpty()) {
                        firstWord.tvRomaja.text = food.romaja
                        firstWord.tvRomaja.visibility = View.VISIBLE
                    } else {
                        firstWord.tvRomaja.visibility = View.GONE
                    }

                    if (!food.short_mean.isNullOrEmpty()) {
                        firstWord.tvShortMean.text = food.short_mean
                        firstWord.tvShortMean.visibility = View.VISIBLE
                    } else {
                        firstWord.tvShortMean.visibility = View.GONE
                    }


                    firstWord.tvJaemy.visibility = View.VISIBLE
                    firstWord.tvNotData.visibility = View.GONE

                    // The scale animation plays first, and its callback checks isAdded again
                    // before starting startJaemy.
                    firstWord.tvJaemy.setOnClickListener(View.OnClickListener { v ->
                        AnimationHelper.scaleAnimation(v,
                            object : VoidCallback {
                                override fun execute() {
                                    if (!fragment.isAdded) {
                                        return
                                    }
                                    fragment.startJaemy()
                                }
                            }, 0.96f)
                    })

                } else {
                    // Shown when the matched word is empty, leaving the other fields as they were.
                    firstWord.tvNotData.visibility = View.VISIBLE
                }
            } else {
                // On a mismatch the full word dialog opens for the searched string and the detail
                // popup is hidden.
                fragment.showDialogWord(string)
                fragment.showDialogDetail(false)
            }

            // Bound after either match outcome, so the detail button always opens the full word
            // dialog for the searched string.
            firstWord.btnDetail.setOnClickListener { v -> fragment.showDialogWord(string) }
        }
        // Also reached on the empty-reply path, so the close button is rebound even after
        // hideDialogDetail.
        fragment.binding!!.layoutDetailWord.btnClose.setOnClickListener { v -> fragment.showDialogDetail(false) }
    }
}
