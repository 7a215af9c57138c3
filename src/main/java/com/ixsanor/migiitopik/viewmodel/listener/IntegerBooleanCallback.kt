/*
 * Lambda-friendly callback passing a nullable position and a nullable Boolean flag.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerBooleanCallback {
    fun execute(pos: Int?, isNext: Boolean?)
}
