/*
 * Lambda-friendly callback passing a non-null direction flag and an Int tabScroll value.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface ScrollCallback {
    fun execute(scrollDown: Boolean, tabScroll: Int)
}
