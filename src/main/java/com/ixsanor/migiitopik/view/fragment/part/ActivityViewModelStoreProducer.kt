/*
 * Returns the hosting activity's ViewModelStore when invoked, so view models are shared at
 * activity scope.
 */
package com.ixsanor.migiitopik.view.fragment.part

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
