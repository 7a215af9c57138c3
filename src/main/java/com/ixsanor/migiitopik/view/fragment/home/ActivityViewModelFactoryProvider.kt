/*
 * On each invoke, returns the default ViewModel factory of the host activity. This throws if the
 * fragment is not attached.
 */
package com.ixsanor.migiitopik.view.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
