package com.ixsanor.migiitopik.model.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixsanor.migiitopik.model.practice.PracticeJSONObject

/**
 * One exam: {"questions":{"id","skills":[{"type","parts":[{"questions":[...]}]}]}}. Each question
 * has the JSON shape of PracticeJSONObject.Question, as the question pages read it with that class.
 */
class JSONQuestionExam {
    @Expose
    @SerializedName("questions")
    var questions: Questions? = null

    class Questions {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("skills")
        var skills: List<Skill>? = null

        /**
         * Only stored with the exam JSON; the two writers give it different meanings (a finish
         * timestamp, or the minutes left plus one when the exam is saved to continue).
         */
        @Expose
        @SerializedName("timeComplete")
        private var timeComplete: Long? = null

        fun setTimeComplete(timeComplete: Long) {
            this.timeComplete = timeComplete
        }

        fun getTimeComplete(): Long? = timeComplete
    }

    class Skill {
        /**
         * "listen", "read" or "writ...".
         */
        @Expose
        @SerializedName("type")
        var type: String? = null

        @Expose
        @SerializedName("parts")
        var parts: List<Part>? = null
    }

    class Part {
        @Expose
        @SerializedName("questions")
        var questions: List<Question>? = null
    }

    class Question {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("general")
        var general: PracticeJSONObject.General? = null

        @Expose
        @SerializedName("content")
        var contentQuestion: List<PracticeJSONObject.Content>? = null

        var yourAnswer: String = ""
    }
}
