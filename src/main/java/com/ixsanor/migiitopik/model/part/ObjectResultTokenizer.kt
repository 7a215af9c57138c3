/*
 * Gson target for a JSON object whose "seg" array maps to Seg entries, each holding nullable word,
 * kind and lv_topik strings.
 */
package com.ixsanor.migiitopik.model.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjectResultTokenizer {

    @Expose
    @SerializedName("seg")
    var seg: List<Seg>? = null
        private set

    class Seg {
        @Expose
        @SerializedName("word")
        var word: String? = null
            private set

        @Expose
        @SerializedName("kind")
        var kind: String? = null
            private set

        @Expose
        @SerializedName("lv_topik")
        var lv_topik: String? = null
            private set
    }
}
