package com.ixsanor.migiitopik.viewmodel.utils.korean_segment

import android.content.Context

/**
 * Application-wide state of the Korean word segmentation; question pages initialize it before
 * they show text.
 */
object Globals {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
