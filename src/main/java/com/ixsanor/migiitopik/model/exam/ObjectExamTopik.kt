/*
 * Pairs an exam name with its description, both fixed at construction.
 */
package com.ixsanor.migiitopik.model.exam

class ObjectExamTopik(val name: String, val description: String)
