/*
 * Lambda-friendly callback passing three non-null Ints; isUseCache is an Int, not a Boolean.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface IntegerQuaraCallback {
    fun execute(
        pos: Int,
        positionAnswerInRV: Int,
        isUseCache: Int
    )
}
