/*
 * Gson model for a practice set: the top-level "Questions" key holds an object with a "Time"
 * number and a second "Questions" array of Question entries. Each Question has kind, level, title
 * and id, a General block of image, audio and text fields with en/vi translations, and a list of
 * Content items carrying text, answer strings, a correct value, an image, a point value and an
 * en/vi Explain. All parsed fields are nullable, so every level needs a null check before use.
 */
package com.ixsanor.migiitopik.model.practice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PracticeJSONObject {
    @Expose
    @SerializedName("Questions")
    var questions: Questions? = null

    class Questions() {
        @Expose
        @SerializedName("Time")
        var time: Int? = null

        /**
         * Uses the same "Questions" key as the outer level, so the list is reached as
         * questions?.questions.
         */
        @Expose
        @SerializedName("Questions")
        var questions: List<Question>? = null
    }

    class Question {
        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("level")
        var level: Int? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("general")
        var general: General? = null

        @Expose
        @SerializedName("content")
        var content: List<Content>? = null

        var yourAnswer: String = ""
        var yourAnswer2: String = ""
    }

    class General {
        @Expose
        @SerializedName("g_image")
        var gImage: String? = null

        @Expose
        @SerializedName("g_audio")
        var gAudio: String? = null

        @Expose
        @SerializedName("g_text")
        var gText: String? = null

        @Expose
        @SerializedName("g_text_translate")
        var gTextTranslate: GTextTranslate? = null

        @Expose
        @SerializedName("g_text_audio")
        var gTextAudio: String? = null

        @Expose
        @SerializedName("g_text_audio_translate")
        var gTextAudioTranslate: GTextAudioTranslate? = null
    }

    class Content {


        @Expose
        @SerializedName("q_text")
        var qText: String? = null

        @Expose
        @SerializedName("q_answer")
        var qAnswer: List<String>? = null

        @Expose
        @SerializedName("q_correct")
        var qCorrect: Int? = null

        @Expose
        @SerializedName("q_image")
        var qImage: String? = null

        @Expose
        @SerializedName("explain")
        var explain: Explain? = null

        @Expose
        @SerializedName("q_point")
        var qPoint: Int? = null
    }


    class GTextTranslate {
        @Expose
        @SerializedName("en")
        var en: String? = null

        @Expose
        @SerializedName("vi")
        var vi: String? = null
    }


    /**
     * Same en/vi shape as GTextTranslate and Explain but a separate type, so a change to one
     * leaves the others unchanged.
     */
    class GTextAudioTranslate {
        @Expose
        @SerializedName("en")
        var en: String? = null

        @Expose
        @SerializedName("vi")
        var vi: String? = null
    }


    class Explain {
        @Expose
        @SerializedName("en")
        var en: String? = null

        @Expose
        @SerializedName("vi")
        var vi: String? = null
    }

}
