/*
 * Lambda-friendly callback passing two nullable strings to the receiver.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface StringDoubleCallback {
    fun execute(str1: String?, str2: String?)
}
