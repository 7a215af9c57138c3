package com.ixsanor.migiitopik.model.user

/**
 * The sub banner has the shape of a pager banner.
 */
typealias SubAndroid = Top2Android
