/*
 * Gson model for a "Questions" object that lists counts twice, once grouped by kind and once
 * grouped by tag. Each Kind or Tag holds a name and a list of detail rows giving level, sub and
 * count, all nullable Ints. DetailTag and DetailKind have identical fields, so a change to the
 * JSON row shape must be made in both.
 */
package com.ixsanor.migiitopik.model.practice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JsonNumberQuestion {
    @Expose
    @SerializedName("Questions")
    var questions: Questions? = null
        private set

    class Questions {
        @Expose
        @SerializedName("kind")
        var kind: List<Kind>? = null

        @Expose
        @SerializedName("tag")
        var tag: List<Tag>? = null
    }

    class Tag{
        @Expose
        @SerializedName("tag")
        var tag: String? = null

        @Expose
        @SerializedName("detail")
        var detail: List<DetailTag>? = null
    }

    class Kind {
        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("detail")
        var detail: List<DetailKind>? = null
    }

    class DetailTag {
        @Expose
        @SerializedName("level")
        var level: Int? = null
        @Expose
        @SerializedName("sub")
        var sub: Int? = null
        @Expose
        @SerializedName("count")
        var count: Int? = null
    }

    class DetailKind {

        @Expose
        @SerializedName("level")
        var level: Int? = null
        @Expose
        @SerializedName("sub")
        var sub: Int? = null
        @Expose
        @SerializedName("count")
        var count: Int? = null
    }

}
