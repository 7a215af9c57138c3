/*
 * Navigates from home to the level-choice screen only while homeFragment is the current
 * destination. A repeated tap after navigation has started therefore does nothing instead of
 * calling an action the new destination lacks.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ChooseLevelTopikCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        val navDestination = homeFragment.navController.currentDestination
        if (navDestination != null && navDestination.id == R.id.homeFragment) {
            homeFragment.navController.navigate(R.id.action_homeFragment_to_chooseLevelTopikFragment)
        }
    }
}
