package com.ixsanor.migiitopik.model.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Exam list of one TOPIK level: {"questions":[{"id","name","premium"}]}.
 */
class JSONExamObject {
    @Expose
    @SerializedName("questions")
    var questions: List<Question>? = null

    class Question {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        /**
         * 1 means the exam is locked for users without premium.
         */
        @Expose
        @SerializedName("premium")
        var premium: Int? = null
    }
}
