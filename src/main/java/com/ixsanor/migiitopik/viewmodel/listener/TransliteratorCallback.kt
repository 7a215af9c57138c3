/*
 * Lambda-friendly callback passing a non-null list type and position plus a nullable string.
 */
package com.ixsanor.migiitopik.viewmodel.listener

fun interface TransliteratorCallback {
    fun execute(
        typeRecyclerView: Int,
        posRecyclerView: Int,
        str: String?
    )
}
