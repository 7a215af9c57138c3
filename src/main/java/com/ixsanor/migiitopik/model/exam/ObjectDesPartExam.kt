package com.ixsanor.migiitopik.model.exam

/**
 * Description page of one exam skill: minutes, skill (0 listen, 1 read, 2 write), and the number
 * of items and points of each part.
 */
class ObjectDesPartExam(
    val timePart: Int,
    val typePractice: Int,
    val listNumber: List<Int>,
    val listScore: List<Float>
)
