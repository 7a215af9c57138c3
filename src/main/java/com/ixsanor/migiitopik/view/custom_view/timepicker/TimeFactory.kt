/*
 * Holds an hour and a minute and notifies the listener on every assignment. Values above 23 or 59
 * are capped, while values below zero are kept as given. The initial zeros do not fire the
 * listener. A listener must be present before any assignment, or the !! throws.
 */
package com.ixsanor.migiitopik.view.custom_view.timepicker

import java.util.Calendar

class TimeFactory(private var listener: TimeFactoryListener? = null) {
    var hour = 0
        set(value) {
            // For example, 25 is stored as 23, while -1 is stored unchanged.
            field = if (value > 23) 23 else value
            listener!!.onHourChanged(field)
        }
    var minute = 0
        set(value) {
            field = if (value > 59) 59 else value
            listener!!.onMinuteChanged(field)
        }
    private val currentHour: Int
        get() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    private val currentMinute: Int
        get() = Calendar.getInstance().get(Calendar.MINUTE)
}
