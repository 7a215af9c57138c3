package com.ixsanor.migiitopik.model.home

/**
 * A preparation tile on the home screen; image is a drawable name, type one of exam, theory,
 * premium, setting.
 */
class ObjectPreparePractice(val title: String, val image: String, val type: String)
