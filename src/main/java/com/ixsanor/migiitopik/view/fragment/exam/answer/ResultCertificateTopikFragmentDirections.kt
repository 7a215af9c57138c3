/*
 * Provides the argument-free navigation action from the result certificate screen to the answer
 * summary screen; only the companion factory can be used.
 */
package com.ixsanor.migiitopik.view.fragment.exam.answer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixsanor.migiitopik.R

class ResultCertificateTopikFragmentDirections private constructor() {
  companion object {
    fun actionResultCertificateTopikFragmentToSumAnswerExamQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resultCertificateTopikFragment_to_sumAnswerExamQuestionFragment)
  }
}
