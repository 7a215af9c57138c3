/*
 * Gson type token for a List of ExamStatusObject, so the generic element type survives
 * deserialization.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.google.gson.reflect.TypeToken
import com.ixsanor.migiitopik.model.exam.ExamStatusObject

class QuitListenerItemType: TypeToken<List<ExamStatusObject>>()
