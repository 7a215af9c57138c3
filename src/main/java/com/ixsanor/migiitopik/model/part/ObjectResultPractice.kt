/*
 * Mutable record comparing correctAnswer with yourChoose; fields start empty or zero.
 */
package com.ixsanor.migiitopik.model.part

class ObjectResultPractice {
    var correctAnswer: String = ""
    var yourChoose: String = ""
    var posQuestion = 0
    var nameQuestion = ""
    var title = ""
    var maxSize = 0
    var idKind = ""
}
