package com.ixsanor.migiitopik.model.part

/**
 * Arguments of an explanation page: typeFragment 1 shows content split into words, 3 as plain
 * text; typeExplain 0 sub title, 1 translation, 2 explanation.
 */
class ObjectDataExplain(
    val kind: String,
    val typeFragment: Int,
    val flagFragment: Int,
    val typeExplain: Int,
    val content: String?
)
