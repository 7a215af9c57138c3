package com.ixsanor.migiitopik.model.part

/**
 * Result of one exam part: correct and total sub-questions of its kind.
 */
class ObjectResult2 {
    var idKind: String = ""
    var quesCorrect: Int = 0
    var quesTotal: Int = 0
}
