/*
 * Supplies NavDirections for each navigation action that leaves the home destination. Every
 * factory wraps one action resource ID in an ActionOnlyNavDirections, which carries an empty
 * argument bundle, so callers only pass the result to NavController.navigate. The class cannot be
 * instantiated, so the companion functions are the only entry points. Each call builds a fresh
 * object.
 */
package com.ixsanor.migiitopik.view.fragment.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

/**
 * The private constructor blocks instances, so callers reach the factories as
 * HomeFragmentDirections.actionX() through the companion.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        /**
         * The returned action only resolves when the current destination or its graph defines this
         * action ID. Otherwise NavController.navigate throws IllegalArgumentException, so calling
         * these from a destination other than home fails at runtime.
         */
        fun actionHomeFragmentToKindPracticeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_kindPracticeFragment)

        /**
         * Each function pairs with exactly one R.id action. Adding a destination means adding the
         * action to the navigation graph and a matching function here, because compilation only
         * checks that the ID exists, not that the current destination defines it.
         */
        fun actionHomeFragmentToIntroduceMigiiFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_introduceMigiiFragment)

        fun actionHomeFragmentToRegisterSignInFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_registerSignInFragment)

        fun actionHomeFragmentToPreparePracticeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_preparePracticeFragment)

        fun actionHomeFragmentToChooseLevelFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_chooseLevelFragment)

        fun actionHomeFragmentToResultQuestionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_resultQuestionsFragment)

        fun actionHomeFragmentToLevelExamTopikFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_levelExamTopikFragment)

        fun actionHomeFragmentToResultCertificateTopikFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_resultCertificateTopikFragment)

        fun actionHomeFragmentToTheoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_theoryFragment)

        fun actionHomeFragmentToTheoryDownloadFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_theoryDownloadFragment)

        fun actionHomeFragmentToDownloadManagerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_downloadManagerFragment)

        fun actionHomeFragmentToReviewSaveFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_reviewSaveFragment)

        fun actionHomeFragmentToChooseLevelTopikFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_chooseLevelTopikFragment)

        fun actionHomeFragmentToTestLevelRouteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_testLevelRouteFragment)

        fun actionHomeFragmentToRoutePracticeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_routePracticeFragment)

        fun actionHomeFragmentToEvaluateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_evaluateFragment)

        fun actionHomeFragmentToChooseTargetLevelFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_chooseTargetLevelFragment)

        fun actionHomeFragmentToExamPrepareFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_examPrepareFragment)
    }
}
