/*
 * Builds argument-free NavDirections for the action to the exam prepare screen; the fragment
 * itself navigates by action id with a bundle.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class LevelExamTopikFragmentDirections private constructor() {
  companion object {
    fun actionLevelExamTopikFragmentToExamPrepareFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_levelExamTopikFragment_to_examPrepareFragment)
  }
}
