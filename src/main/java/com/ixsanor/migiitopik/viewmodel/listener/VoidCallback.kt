/*
 * Lambda-friendly callback with no arguments; JavaScriptInterface uses it for double clicks.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface VoidCallback {
    fun execute()
}
