/*
 * Runs the fragment's itemPrePracticeClick with "route"; nothing happens while that listener is
 * null.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class PrePracticeRouteAltCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.itemPrePracticeClick?.execute("route")
    }
}
