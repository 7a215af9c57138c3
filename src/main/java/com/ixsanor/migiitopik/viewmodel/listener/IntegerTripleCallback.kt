/*
 * Lambda-friendly callback passing three non-null Int positions to the receiver.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerTripleCallback {
    fun execute(pos1: Int, pos2: Int, pos3: Int)
}
