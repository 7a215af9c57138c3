/*
 * Builds the navigation action from the questions screen to the result screen.
 */
package com.ixsanor.migiitopik.view.fragment.part

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixsanor.migiitopik.R

/**
 * The private constructor leaves the companion factory, which takes no arguments, as the only
 * entry point.
 */
class QuestionsFragmentDirections private constructor() {
    companion object {
        fun actionQuestionsFragmentToResultQuestionsFragment(): NavDirections {
           return ActionOnlyNavDirections(R.id.action_questionsFragment_to_resultQuestionsFragment)
        }
    }
}
