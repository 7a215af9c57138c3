/*
 * Forwards a tap to ListenAndChooseTextAnswerFragment.skipNextAudio and keeps no state beyond the
 * fragment reference.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenAndChooseTextAnswerSkipNextCallback(private val fragment: ListenAndChooseTextAnswerFragment) : VoidCallback{
    override fun execute() {
        fragment.skipNextAudio()
    }
}
