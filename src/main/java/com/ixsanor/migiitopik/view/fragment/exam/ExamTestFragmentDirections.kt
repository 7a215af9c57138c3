/*
 * Navigation directions for leaving the exam test screen: the single factory wraps the
 * exam-test-to-result-certificate action id in an ActionOnlyNavDirections, which passes no
 * arguments.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixsanor.migiitopik.R

class ExamTestFragmentDirections private constructor() {
  companion object {
    public fun actionExamTestFragmentToResultCertificateTopikFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examTestFragment_to_resultCertificateTopikFragment)
  }
}
