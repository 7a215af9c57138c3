package com.ixsanor.migiitopik.model.part

/**
 * Results of one exam skill (type 1 reading, 0 otherwise), one ObjectResult2 per part.
 */
class ObjectResult1 {
    var type: Int = 0
    var listObjectResult2: ArrayList<ObjectResult2>? = null
}
