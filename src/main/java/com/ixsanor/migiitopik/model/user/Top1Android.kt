package com.ixsanor.migiitopik.model.user

/**
 * The top banner has the shape of a pager banner.
 */
typealias Top1Android = Top2Android
