/*
 * Captures the generic ArrayList<String> type for Gson, which type erasure would otherwise lose.
 */
package com.ixsanor.migiitopik.view.fragment.part

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class ItemTypeQuesToken : TypeToken<ArrayList<String>>()
