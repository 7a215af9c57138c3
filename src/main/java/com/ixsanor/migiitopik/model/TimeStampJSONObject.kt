package com.ixsanor.migiitopik.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Server time reply: {"User":{"time":<epoch milliseconds>}}.
 */
class TimeStampJSONObject {
    @SerializedName("User")
    @Expose
    var user: User? = null

    class User {
        var time: Long? = null
    }
}
