/*
 * Keeps the full ArrayList<ObjectTopik> type for Gson by subclassing TypeToken, since type erasure
 * drops the element type.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.model.home.ObjectTopik

class ObjectTopikListType: TypeToken<ArrayList<ObjectTopik>>()
