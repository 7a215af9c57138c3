/*
 * Resets the fragment's dialogShowing flag when this dismiss callback runs.
 */
package com.ixsanor.migiitopik.view.fragment.part

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ReportDismissCallback(private val fragment: QuestionsFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogShowing = false
    }
}
