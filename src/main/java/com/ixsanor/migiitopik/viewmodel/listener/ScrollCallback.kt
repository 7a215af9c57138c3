package com.ixsanor.migiitopik.viewmodel.listener

/**
 * scrollDown and tabScroll are non-null, unlike the nullable callbacks here.
 */
interface ScrollCallback {
    fun execute(scrollDown: Boolean, tabScroll: Int)
}
