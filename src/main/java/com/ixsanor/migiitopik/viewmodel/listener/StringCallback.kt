/*
 * Lambda-friendly callback passing one nullable String; JavaScriptInterface uses it for image
 * clicks.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface StringCallback {
    fun execute(string: String?)
}
