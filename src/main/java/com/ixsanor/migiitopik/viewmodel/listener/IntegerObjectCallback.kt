/*
 * Lambda-friendly generic callback passing a non-null Int and an object of type T.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerObjectCallback<T> {
    fun execute(value: Int, obj: T)
}
