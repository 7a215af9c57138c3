/*
 * Passes "select_tab_premium" and 0 to the fragment's itemTabClick, and does nothing when that
 * listener is null.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class SelectPremiumTabCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.apply {
            itemTabClick?.execute("select_tab_premium", 0)
        }
    }
}
