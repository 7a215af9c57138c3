package com.ixsanor.migiitopik.model.route

import com.google.gson.annotations.SerializedName

/**
 * Result of a route practice day, sent to the server: per question the number of right and wrong
 * sub-questions, and when the day's practice started and ended.
 */
class ResultPracticeEvaluateRouteObject {
    var questions: ArrayList<Question>? = null
    var timeStartProcess: Long = 0
    var timeEndProcess: Long = 0

    class Question {
        var id: Int? = null

        @SerializedName("true")
        private var numberTrue: Int = 0

        @SerializedName("false")
        private var numberFalse: Int = 0

        fun set_true(numberTrue: Int) {
            this.numberTrue = numberTrue
        }

        fun set_false(numberFalse: Int) {
            this.numberFalse = numberFalse
        }
    }
}
