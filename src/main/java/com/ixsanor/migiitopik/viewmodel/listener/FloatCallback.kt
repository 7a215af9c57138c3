/*
 * Lambda-friendly callback passing one nullable Float, named as a height percentage.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface FloatCallback {
    fun execute(percentHeight: Float?)
}
