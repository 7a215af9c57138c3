/*
 * Void callback that calls the exam fragment's showAnswerExam each time it is executed.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

class NextFragmentCallbackExecute1(private var fragment: ExamTestFragment): VoidCallback {
    override fun execute() {
        fragment.showAnswerExam()
    }
}
