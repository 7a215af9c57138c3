package com.ixsanor.migiitopik.model.exam

/**
 * One saved state per exam, kept as JSON in the examStatusList preference. isHis true means the
 * exam was left unfinished (resume at posQuestionContinue); false means it was submitted with
 * score out of total.
 */
class ExamStatusObject(
    val idExam: Int,
    resultPoint: Int,
    totalPoint: Int,
    isHis: Boolean,
    val posQuestionContinue: Int
) {
    val score: Int = resultPoint
    val total: Int = totalPoint
    val isDoing: Boolean = isHis
}
