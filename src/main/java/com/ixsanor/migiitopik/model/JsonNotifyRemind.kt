package com.ixsanor.migiitopik.model

/**
 * One daily reminder text of the dataJsonNotify.json asset; stt numbers it so a shown text is
 * remembered as "(stt)".
 */
class JsonNotifyRemind {
    var stt: Int = 0
    var titleVn: String? = null
    var desVn: String? = null
}
