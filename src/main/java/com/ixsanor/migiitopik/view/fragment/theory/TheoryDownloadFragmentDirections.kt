/*
 * Builds the navigation directions for the two actions leaving the theory download screen. Neither
 * action carries arguments, so each one wraps only its action id.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

public class TheoryDownloadFragmentDirections private constructor() {
  public companion object {
    public fun actionTheoryDownloadFragmentToTheoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_theoryDownloadFragment_to_theoryFragment)

    public fun actionTheoryDownloadFragmentToReviewSaveFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_theoryDownloadFragment_to_reviewSaveFragment)
  }
}
