/*
 * Lambda-friendly callback passing two nullable strings and a nullable position.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface DoubleStringPositionCallBack {
    fun execute(string1: String?, string2: String?, pos: Int?)
}
