/*
 * Lambda-friendly callback passing one nullable String; it has the same shape as StringCallback.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface StrCallback {
    fun execute(str: String?)
}
