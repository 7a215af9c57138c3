/*
 * On execute, clears HomeFragment's isShowSeeMoreDialog flag, which marks the see-more dialog as
 * no longer showing.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class SeeMoreHistoryDismissCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.isShowSeeMoreDialog = false
    }
}
