/*
 * Clears HomeFragment's dialogSaleLocalShowing flag and then switches it to the premium tab.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class BannerSale70Callback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.dialogSaleLocalShowing = false
        homeFragment.selectTabPremium()
    }
}
