/*
 * Void callback that resets the exam fragment's dialogShowing flag to false, marking the dialog as
 * closed.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class NextFragmentCallbackExecute3(private var fragment: ExamTestFragment): VoidCallback {
    override fun execute() {
        fragment.dialogShowing = false
    }
}
