/*
 * On execute, clears HomeFragment's isShowDialogLock flag, the same as UnlockDismissLockCallback.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ValueClickDismissLockCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.isShowDialogLock = false
    }
}
