/*
 * Holds fixed position, answer index, strings, title and audio URL; only yourChoose changes.
 */
package com.ixsanor.migiitopik.model.part

import java.util.ArrayList

class ObjectViewChooseVertical(val pos: Int, var yourChoose: Int, val correctAnswer: Int, val listQuestion: ArrayList<String>, val title: String, val urlAudio: String) {

}
