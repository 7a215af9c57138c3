/*
 * Holds one grammar entry as nullable, read-only fields. The nested classes mirror a JSON layout
 * through @SerializedName and @Expose so that Gson can fill them: an Explain holds a list of
 * Content, and each Content holds a list of Examples.
 */
package com.ixsanor.migiitopik.model.theory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TheoryGrammarObject(
    val id: Int?,
    val level: Int?,
    val title: String?,
    val key: String?,
    val mean: String?,
    val category: String?,
    val related: String?,
    val explains: String?){

    /**
     * The JSON key "content" maps to the plural field contents, which holds a list of Content
     * items.
     */
    class Explain {
        @SerializedName("explain")
        @Expose
        var explain: String? = null

        @SerializedName("content")
        @Expose
        var contents: List<Content>? = null
    }

    class Content {
        @SerializedName("struct")
        @Expose
        var struct: String? = null

        @SerializedName("examples")
        @Expose
        var examples: List<Examples>? = null

        @SerializedName("note")
        @Expose
        var note: String? = null
    }

    /**
     * Each field maps to a JSON key of the same single letter.
     */
    class Examples {
        @SerializedName("e")
        @Expose
        var e: String? = null
        @SerializedName("m")
        @Expose
        var m: String? = null
        @SerializedName("p")
        @Expose
        var p: String? = null
    }
}
