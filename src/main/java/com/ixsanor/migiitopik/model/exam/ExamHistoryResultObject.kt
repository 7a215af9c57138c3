package com.ixsanor.migiitopik.model.exam

import com.google.gson.annotations.SerializedName

/**
 * One exam history row. The same JSON is sent as the sync result and read back from the
 * hisExamV2 list, which holds JsonResultPostSyncTest.User entries: the exam id is stored under
 * "keyId" in both.
 */
class ExamHistoryResultObject(
    val id: String,
    val title: String,
    val scoreListening: Int,
    val totalListening: Int,
    val scoreReading: Int,
    val totalReading: Int,
    val scoreWriting: Int,
    val totalWriting: Int,
    val levelHSK: Int,
    val time: Long
) {
    @SerializedName("keyId")
    var idTest: String = ""
}
