package com.ixsanor.migiitopik.model.home

/**
 * A practice tile on the home screen; image is a drawable name, kind 0 listen, 1 read, 2 write.
 */
class ObjectPractice(val title: String, val image: String, val kind: Int)
