/*
 * Hides the word detail dialog and rebinds its close button so a tap calls
 * showDialogDetail(false).
 */
package com.ixsanor.migiitopik.view.fragment.part

import android.view.View

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

internal class HideDetailCallback(private val fragment: QuestionsFragment) : VoidCallback {
    override fun execute() {
        // Skips all work once the fragment is no longer added to its activity.
        if (!fragment.isAdded) {
            return
        }
        fragment.hideDialogDetail(true, true, false)
        fragment.binding!!.layoutDetailWord.btnClose.setOnClickListener { v: View? ->
            fragment.showDialogDetail(
                false
            )
        }
    }
}
