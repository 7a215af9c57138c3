/*
 * Single-method callback, usable as a lambda, passing one nullable Boolean.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface BooleanCallback {
    fun execute(isClick: Boolean?)
}
