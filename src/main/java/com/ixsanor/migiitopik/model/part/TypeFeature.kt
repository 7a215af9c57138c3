/*
 * Four fixed feature kinds; as an enum each serializes by name.
 */
package com.ixsanor.migiitopik.model.part

import java.io.Serializable

enum class TypeFeature : Serializable {

    ERROR,STOPTEST,FAVORITE,OVERVIEW
}
