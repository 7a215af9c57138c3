/*
 * Void callback that sets the exam fragment's dialogZoomShoing flag to false when executed, so the
 * fragment treats that dialog as no longer shown.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ImageStringDialogCallback(private var fragment: ExamTestFragment): VoidCallback {
    override fun execute() {
        fragment.dialogZoomShoing = false
    }
}
