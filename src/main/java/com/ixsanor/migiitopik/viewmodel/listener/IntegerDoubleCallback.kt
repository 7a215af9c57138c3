/*
 * Lambda-friendly callback passing two nullable Int values to the receiver.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerDoubleCallback {
    fun execute(value1: Int?, value2: Int?)
}
