/*
 * On each invoke, returns the host activity's ViewModelStore, so ViewModels are scoped to the
 * activity. The fragment must be attached.
 */
package com.ixsanor.migiitopik.view.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
