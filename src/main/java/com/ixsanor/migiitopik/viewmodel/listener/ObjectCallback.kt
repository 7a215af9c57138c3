package com.ixsanor.migiitopik.viewmodel.listener

/**
 * Whether obj may be null is decided by the type argument T.
 */
interface ObjectCallback<T> {
    fun execute(obj: T)
}
