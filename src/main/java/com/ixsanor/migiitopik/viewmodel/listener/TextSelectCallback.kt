/*
 * Receives WebView text and its bounds as strings, plus the row position from JavaScriptInterface.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface TextSelectCallback {
    fun onSelect(
        content: String?,
        left: String?,
        top: String?,
        right: String?,
        bottom: String?,
        posRecyclerView: Int
    )
}
