/*
 * Builds the argument-free navigation action that moves from the splash destination to the home
 * destination.
 */
package com.ixsanor.migiitopik.view.fragment.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class SplashFragmentDirections private constructor() {
  companion object {
    public fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
  }
}
