/*
 * Navigation directions for the exam prepare screen: each factory returns an
 * ActionOnlyNavDirections with one action id and no arguments, ready for NavController.navigate.
 * The private constructor leaves only the companion factories.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixsanor.migiitopik.R

class ExamPrepareFragmentDirections private constructor() {
  companion object {
    fun actionExamPrepareFragmentToExamTestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examPrepareFragment_to_examTestFragment)

    fun actionExamPrepareFragmentToResultCertificateTopikFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examPrepareFragment_to_resultCertificateTopikFragment)
  }
}
