/*
 * Gson type token for a nullable ArrayList of nullable strings, preserving the generic type.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<ArrayList<String?>?>()
