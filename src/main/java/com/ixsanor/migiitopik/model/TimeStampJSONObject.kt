package com.ixsanor.migiitopik.model

/**
 * Server time reply: {"user":{"time":<epoch milliseconds>}}.
 */
class TimeStampJSONObject {
    var user: User? = null

    class User {
        var time: Long? = null
    }
}
