/*
 * Lambda-friendly callback passing a nullable string and a nullable position.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface StringPositionCallback {
    fun execute(string: String?, pos: Int?)
}
