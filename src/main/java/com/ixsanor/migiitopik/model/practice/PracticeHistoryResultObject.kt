/*
 * Immutable result record whose typeHistory and currentDay stay mutable, both starting at zero.
 */
package com.ixsanor.migiitopik.model.practice

class PracticeHistoryResultObject(val id: String, val idKind: String, val correct: Int, val total: Int, val number_ques: Int, val time: Long) {
    var typeHistory = 0
    var currentDay = 0

    companion object{
        /**
         * Format templates taking one integer: String.format with 3 turns this into
         * "practice_history_3".
         */
        const val ID_HISTORY_PRACTICE = "practice_history_%d"
        const val ID_HISTORY_TEST_LEVEL = "test_level_history_%d"
        const val ID_HISTORY_EVALUATE = "evaluate_history_%d"
    }
}
