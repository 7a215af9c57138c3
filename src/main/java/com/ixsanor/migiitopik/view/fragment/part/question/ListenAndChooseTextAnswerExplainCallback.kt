/*
 * Calls showExplain(0) on ListenAndChooseTextAnswerFragment only while isShowExplain is true;
 * otherwise the tap does nothing.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class ListenAndChooseTextAnswerExplainCallback (private val fragment: ListenAndChooseTextAnswerFragment): VoidCallback {
    override fun execute() {
        if (fragment.isShowExplain) fragment.showExplain(0)
    }
}
