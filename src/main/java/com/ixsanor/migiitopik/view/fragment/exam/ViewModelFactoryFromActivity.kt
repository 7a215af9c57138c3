/*
 * Supplies the host activity's default ViewModel factory, so view models are created in activity
 * scope; requireActivity throws if the fragment is not attached.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryFromActivity(private val thisActivityViewModels: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
