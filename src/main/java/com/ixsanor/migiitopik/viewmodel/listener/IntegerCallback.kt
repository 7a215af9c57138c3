/*
 * Lambda-friendly callback passing one nullable Int value to the receiver.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerCallback {
    fun execute(type: Int?)
}
