package com.ixsanor.migiitopik.viewmodel.listener

/**
 * Used by JavaScriptInterface for image clicks; string may be null.
 */
interface StringCallback {
    fun execute(string: String?)
}
