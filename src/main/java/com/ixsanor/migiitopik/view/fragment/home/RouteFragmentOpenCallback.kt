/*
 * Asks HomeFragment's routeFragment, if it is present, to switch to the position held in
 * posFragmentRoute.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class RouteFragmentOpenCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.routeFragment?.changeFragmentFromHome(homeFragment.posFragmentRoute)
    }
}
