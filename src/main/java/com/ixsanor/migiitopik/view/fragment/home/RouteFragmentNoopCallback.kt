/*
 * A VoidCallback for a HomeFragment; execute reads its routeFragment property and keeps no result.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class RouteFragmentNoopCallback(private val homeFragment: HomeFragment) : VoidCallback {
    override fun execute() {
        homeFragment.routeFragment
    }
}
