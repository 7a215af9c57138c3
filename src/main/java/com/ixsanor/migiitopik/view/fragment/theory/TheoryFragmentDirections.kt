/*
 * Builds navigation directions for the theory screen. Its one action leads to the flash-card
 * screen and carries no arguments.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class TheoryFragmentDirections private constructor() {
  companion object {
    public fun actionTheoryFragmentToTheoryFlashCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_theoryFragment_to_theoryFlashCardFragment)
  }
}
