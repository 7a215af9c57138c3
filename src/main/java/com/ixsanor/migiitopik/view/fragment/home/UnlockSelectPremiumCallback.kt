/*
 * On execute, switches the given HomeFragment to its premium tab through selectTabPremium.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class UnlockSelectPremiumCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.selectTabPremium()
    }
}
