/*
 * Lambda-friendly callback passing one nullable Int; it has the same shape as IntegerCallback.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface Integer2Callback {
    fun execute(value: Int?)
}
