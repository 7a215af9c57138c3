package com.ixsanor.migiitopik.view.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Scopes ViewModels to the host activity, so fragments of that activity share one store.
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
