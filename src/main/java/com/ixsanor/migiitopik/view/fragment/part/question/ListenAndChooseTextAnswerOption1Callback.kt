/*
 * Sends a tap on option 1 to handleClickShowTime while showTime is true, and to handleClick(1)
 * otherwise.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenAndChooseTextAnswerOption1Callback (private val fragment: ListenAndChooseTextAnswerFragment) : VoidCallback{
    override fun execute() {
        if (fragment.showTime) {
            // qCorrect is read from the first content item; a null anywhere in this chain throws.
            fragment.handleClickShowTime(1,fragment.questionObject?.content?.get(0)?.qCorrect!!)
        } else {
            fragment.handleClick(1)
        }
    }
}
