/*
 * Holds an id, level, name and unit, each nullable and read-only.
 */
package com.ixsanor.migiitopik.model.theory

class WordsInfoObject(val id: Int?, val level: Int?, val name: String?,
                    val unit: Int?)
