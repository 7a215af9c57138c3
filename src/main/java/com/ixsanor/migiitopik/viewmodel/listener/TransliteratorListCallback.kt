/*
 * Lambda-friendly callback passing a nullable java.util.ArrayList of strings and a position.
 */
package com.ixsanor.migiitopik.viewmodel.listener

import java.util.ArrayList

fun interface TransliteratorListCallback {
    fun execute(list: ArrayList<String>?, pos: Int)
}
