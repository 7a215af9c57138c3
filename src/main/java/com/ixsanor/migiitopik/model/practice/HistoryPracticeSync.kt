/*
 * Immutable holder of a level number, a kind and a process string.
 */
package com.ixsanor.migiitopik.model.practice

class HistoryPracticeSync(
    val levelHsk: Int,
    val kind: String,
    val process: String
) {
}
