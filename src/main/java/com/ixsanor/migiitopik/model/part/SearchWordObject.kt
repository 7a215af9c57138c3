/*
 * Gson model for a word search response: a top-level "data" object holds a total, a found flag and
 * a list of Result entries. Each Result carries text fields for one word plus nested lists, Snym
 * groups of strings and Content groups whose Mean entries hold explanation text, a list of
 * integers and inline ContentExamples. Every field is nullable, so callers must check each level
 * before reading. Several property names differ from their JSON keys (results/result,
 * contents/content, lang/language), so searches by key name must use the annotation.
 */
package com.ixsanor.migiitopik.model.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchWordObject {
    @Expose
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @Expose
        @SerializedName("total")
        var total: Int? = null

        @Expose
        @SerializedName("result")
        var results: List<Result>? = null

        @Expose
        @SerializedName("found")
        var found: Boolean?= false
    }

    class Result {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("word")
        var word: String? = null

        @Expose
        @SerializedName("pronunciation")
        var pronunciation: String? = null

        @Expose
        @SerializedName("romaja")
        var romaja: String? = null

        @Expose
        @SerializedName("hanviet")
        var hanviet: String? = null

        @Expose
        @SerializedName("short_mean")
        var short_mean: String? = null

        @Expose
        @SerializedName("hanja")
        var hanja: String? = null

        @Expose
        @SerializedName("snym")
        var snym: List<Snym>? = null

        @Expose
        @SerializedName("content")
        var contents: List<Content>? = null

        @Expose
        @SerializedName("label")
        var label: String? = null

        @Expose
        @SerializedName("language")
        var lang: String? = "en"
    }


    class Snym {
        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("content")
        var contents: List<String>? = null
    }

    class Content {
        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("means")
        var means: List<Mean>? = null
    }

    class Mean {
        @Expose
        @SerializedName("explain")
        var explain: String? = null

        @Expose
        @SerializedName("m_explain")
        var m_explain: String? = null

        @Expose
        @SerializedName("mean")
        var mean: String? = null

        @Expose
        @SerializedName("examples")
        var examples: List<Int>? = null

        @Expose
        @SerializedName("content_examples")
        var content_example: List<ContentExamples>? = null
    }


    class ContentExamples {
        @Expose
        @SerializedName("e")
        var e: String? = null

        @Expose
        @SerializedName("p_e")
        var p_e: String? = null

        @Expose
        @SerializedName("m")
        var m: String? = null

        @Expose
        @SerializedName("p_m")
        var p_m: String? = null
    }
}
