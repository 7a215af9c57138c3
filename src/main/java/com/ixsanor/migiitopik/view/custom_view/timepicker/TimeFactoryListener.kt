/*
 * Callbacks TimeFactory fires with the capped value after each hour or minute assignment.
 */
package com.ixsanor.migiitopik.view.custom_view.timepicker

interface TimeFactoryListener {
    fun onHourChanged(hour: Int)
    fun onMinuteChanged(minute: Int)
}
