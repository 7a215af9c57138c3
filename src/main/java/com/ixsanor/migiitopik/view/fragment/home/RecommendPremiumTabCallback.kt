/*
 * Calls the fragment's itemTabClick with "select_tab_premium" and 0, and is skipped when that
 * listener is null.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class RecommendPremiumTabCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.apply {
            itemTabClick?.execute("select_tab_premium", 0)
        }
    }
}
