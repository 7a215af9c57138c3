/*
 * When executed, sets the given PracticeFragment's dialogLockShowing flag to false.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class DismissLockDialogCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogLockShowing = false
    }
}
