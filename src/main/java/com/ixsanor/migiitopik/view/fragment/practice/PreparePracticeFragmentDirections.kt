/*
 * Supplies the navigation request from the prepare-practice screen to the questions screen. It is
 * an argument-free ActionOnlyNavDirections built from a single action id.
 */
package com.ixsanor.migiitopik.view.fragment.practice

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class PreparePracticeFragmentDirections private constructor() {
  companion object {
    public fun actionPreparePracticeFragmentToQuestionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preparePracticeFragment_to_questionsFragment)
  }
}
