/*
 * Holds one vocabulary word as constructor fields, plus an isEllipsized flag for the UI. The
 * nested Snym, Content and Mean classes mirror JSON layouts that Gson fills through their
 * annotated keys. A Mean refers to its examples by integer ids, and keeps Example objects in a
 * separate list.
 */
package com.ixsanor.migiitopik.model.theory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * {@link TheoryVocabObject} lưu trữ dữ liệu của một từ vựng.
 */
class TheoryVocabObject(val id: Int?, val word: String?,
                        val level: Int?, val unit: Int?, val pronunciation: String?,
                        val romaja: String?, var hanja: String?, var hanviet: String?,
                        val short_mean: String?, var snym: String?,
                        var content: String?) {

    // Nội dung đang được thu gọn hay không
    var isEllipsized: Boolean = false

    /**
     * The JSON key "content" maps to contents, a list of plain strings.
     */
    class Snym {
        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("content")
        @Expose
        var contents: List<String>? = null
    }

    /**
     * Groups a list of Mean entries under one kind string.
     */
    class Content {
        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("means")
        @Expose
        var means: List<Mean>? = null
    }


    class Mean {
        @SerializedName("mean")
        @Expose
        var mean: String? = null

        @SerializedName("explain")
        @Expose
        var explain: String? = null

        @SerializedName("m_explain")
        @Expose
        var m_explain: String? = null

        /**
         * This list holds integers from the JSON, not Example objects.
         */
        @SerializedName("examples")
        @Expose
        var examples: List<Int>? = null

        var listExamples: ArrayList<Example>? = null

        class Example(val id: Int?, val e: String?,
                      val m: String?, val p_e: String?, val p_m: String?)
    }
}
