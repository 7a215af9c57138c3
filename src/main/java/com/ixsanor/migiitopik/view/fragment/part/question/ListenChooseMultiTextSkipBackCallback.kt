/*
 * Forwards a tap to ListenChooseMultiTextFragment.skipBackAudio and keeps no state beyond the
 * fragment reference.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenChooseMultiTextSkipBackCallback (private val fragment: ListenChooseMultiTextFragment) : VoidCallback {
    override fun execute() {
        fragment.skipBackAudio()
    }
}
