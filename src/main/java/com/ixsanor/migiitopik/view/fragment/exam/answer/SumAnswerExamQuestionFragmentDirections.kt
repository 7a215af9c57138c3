/*
 * Wraps the action to the answer screen as NavDirections that hold the action id only, with no
 * arguments. The private constructor limits use to the companion function.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class SumAnswerExamQuestionFragmentDirections private constructor() {
    companion object {
        public fun actionSumAnswerExamQuestionFragmentToAnswerExamQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment)
    }
}
