/*
 * Declares a RelativeLayout-based view whose constructor takes a context, a mutable content
 * string, bold and grammar flags, and an optional StringCallback.
 */
package com.ixsanor.migiitopik.view.custom_view.part

import android.content.Context
import android.widget.RelativeLayout
import com.ixsanor.migiitopik.viewmodel.listener.StringCallback

class ItemFuriganaTextView3(
    context: Context,
    var content: String,
    private val isBold: Boolean,
    private val isGrammar: Boolean,
    private val grammarCallback: StringCallback?,
) : RelativeLayout(context)
