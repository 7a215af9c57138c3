/*
 * Lambda-friendly callback passing a nullable string plus non-null top and bottom margins.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface ShowDetailWordCallback {
    fun execute(string: String?, marginTop: Int, marginBottom: Int)
}
