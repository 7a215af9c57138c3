/*
 * Supplies the hosting activity's default ViewModel factory on demand, so fragments can build
 * activity-scoped view models.
 */
package com.ixsanor.migiitopik.view.fragment.part

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
