/*
 * Wraps the action from the answer screen to the questions screen as a NavDirections object that
 * carries no arguments.
 */
package com.ixsanor.migiitopik.view.fragment.part.answer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixsanor.migiitopik.R

class AnswerQuestionFragmentDirections private constructor() {
    companion object {
        fun actionAnswerQuestionFragmentToQuestionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_answerQuestionFragment_to_questionsFragment)
    }
}
