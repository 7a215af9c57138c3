/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity, alongside ViewModelFactoryFromActivity.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreFromActivity(private val thisActivityViewModels: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
