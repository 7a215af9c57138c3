/*
 * Void callback that does nothing once the fragment is no longer added; otherwise it calls
 * hideDialogDetail(true, true, false) and rewires the detail layout's close button to call
 * showDialogDetail(false).
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ShowDetailDialogExecute2Callback(private val fragment: ExamTestFragment): VoidCallback {
    override fun execute() {
        if(!fragment.isAdded) return
        fragment.hideDialogDetail(true, true, false)
        fragment.binding!!.layoutDetailWord.btnClose.setOnClickListener {
            fragment.showDialogDetail(false)
        }
    }
}
