/*
 * A Gson TypeToken that keeps ArrayList<Int> visible at runtime, so JSON can be parsed into
 * integer lists.
 */
package com.ixsanor.migiitopik.view.fragment.part.question

import com.google.gson.reflect.TypeToken

class ListenChooseMultiTextItemType : TypeToken<ArrayList<Int>>() {
}
