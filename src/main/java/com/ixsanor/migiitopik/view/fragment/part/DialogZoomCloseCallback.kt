/*
 * Clears the fragment's dialogZoomShoing flag when this callback runs, marking the zoom dialog
 * closed.
 */
package com.ixsanor.migiitopik.view.fragment.part

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class DialogZoomCloseCallback(private val fragment: QuestionsFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogZoomShoing = false
    }
}
