package com.ixsanor.migiitopik.viewmodel.listener

/**
 * obj may be null whatever the type argument T.
 */
fun interface ObjectCallback<T> {
    fun execute(obj: T?)
}
