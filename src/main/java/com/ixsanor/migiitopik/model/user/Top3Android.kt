package com.ixsanor.migiitopik.model.user

/**
 * An entry of the in-house "other apps" list; no screen reads its fields yet.
 */
class Top3Android
