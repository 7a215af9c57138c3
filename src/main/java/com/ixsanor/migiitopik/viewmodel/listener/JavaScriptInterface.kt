/*
 * Each @JavascriptInterface method can be called from page script on the WebView's bridge thread.
 * The two text callbacks are fixed at construction, while the image and double-click callbacks and
 * the row position can be set later and are read at call time.
 */
package com.ixsanor.migiitopik.viewmodel.listener

import android.webkit.JavascriptInterface

/**
 * Bridge exposed to WebView JavaScript: forwards word taps, text selection changes,
 * image clicks and double clicks to the registered callbacks.
 */
class JavaScriptInterface(
    private val stringCallback: TextSelectCallback?,
    private val onTextSelectChangeCallback: TextSelectCallback?
) {
    /**
     * Passed unchanged to both text callbacks so the receiver knows which list row the WebView
     * belongs to; it stays -1 until set.
     */
    var posRecyclerView = -1
    var imageStringCallback: StringCallback? = null
    var doubleClickCallback: VoidCallback? = null

    /**
     * Calls that arrive before imageStringCallback is set are dropped.
     */
    @JavascriptInterface
    fun onImgClick(text: String?) {
        if (imageStringCallback != null) {
            imageStringCallback!!.execute(text)
        }
    }

    @JavascriptInterface
    fun onClickText(text: String?, left: String?, top: String?, right: String?, bottom: String?) {
        if (stringCallback != null) stringCallback.onSelect(text, left, top, right, bottom, posRecyclerView)
    }

    @JavascriptInterface
    fun onTextChange(content: String?, left: String?, top: String?, right: String?, bottom: String?) {
        onTextSelectChangeCallback?.onSelect(content, left, top, right, bottom, posRecyclerView)
    }

    @JavascriptInterface
    fun onDoubleClick() {
        if (doubleClickCallback != null) doubleClickCallback?.execute()
    }
}
