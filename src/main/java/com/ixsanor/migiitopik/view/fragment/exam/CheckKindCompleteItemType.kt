/*
 * Gson type token for an ArrayList of Int, so the generic element type survives deserialization.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.google.gson.reflect.TypeToken

class CheckKindCompleteItemType: TypeToken<ArrayList<Int>>()
