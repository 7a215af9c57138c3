/*
 * Makes a link span whose click hands the span's URL to a StringCallback, instead of using the
 * default URL handling.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class LinkClickableSpan internal constructor(
    private val callback: StringCallback,
    private val span: URLSpan
) :
    ClickableSpan() {
    override fun onClick(view: View) {
        callback.execute(span.url)
    }
}
