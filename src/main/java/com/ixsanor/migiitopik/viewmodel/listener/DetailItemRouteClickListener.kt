/*
 * Lambda-friendly callback passing six nullable route details, from the practice flag to the
 * current day.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface DetailItemRouteClickListener {
    fun execute(
        isPractice: Boolean?,
        type: Int?,
        numberQuestion: Int?,
        time: Int?,
        kind: String?,
        currentDay: Int?
    )
}
