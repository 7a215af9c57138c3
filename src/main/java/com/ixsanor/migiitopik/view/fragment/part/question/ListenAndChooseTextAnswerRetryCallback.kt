/*
 * Handles retry by calling showPlaceLoading and then initUI on ListenAndChooseTextAnswerFragment,
 * in that order.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenAndChooseTextAnswerRetryCallback (private val fragment: ListenAndChooseTextAnswerFragment) : VoidCallback{
    override fun execute() {
        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
