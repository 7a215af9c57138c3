/*
 * Gson type token capturing ArrayList<ObjectTopik> so lists deserialize with their element type.
 */
package com.ixsanor.migiitopik.view.fragment.home

import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.model.home.ObjectTopik

class ObjectTopikListType : TypeToken<ArrayList<ObjectTopik>>()
