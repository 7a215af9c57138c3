/*
 * On execute, clears HomeFragment's isShowDialogLock flag, which marks the lock dialog as
 * dismissed.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class UnlockDismissLockCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.isShowDialogLock = false
    }
}
