/*
 * Exposes the two navigation actions that leave the result screen, one to the questions screen and
 * one to the answer screen, each as NavDirections holding only the action id and no arguments.
 */
package com.ixsanor.migiitopik.view.fragment.part.answer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixsanor.migiitopik.R

class ResultQuestionsFragmentDirections private constructor() {
    companion object {
        fun actionResultQuestionsFragmentToQuestionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resultQuestionsFragment_to_questionsFragment)

        fun actionResultQuestionsFragmentToAnswerQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resultQuestionsFragment_to_answerQuestionFragment)
    }
}
