/*
 * On execute, switches the given HomeFragment to its premium tab, the same as
 * UnlockSelectPremiumCallback.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ValueClickSelectPremiumCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.selectTabPremium()
    }
}
