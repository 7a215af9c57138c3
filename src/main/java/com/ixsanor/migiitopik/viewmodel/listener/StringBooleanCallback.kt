/*
 * Lambda-friendly callback passing a nullable Boolean result, then a nullable string.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface StringBooleanCallback {
    fun execute(result: Boolean?, str: String?)
}
