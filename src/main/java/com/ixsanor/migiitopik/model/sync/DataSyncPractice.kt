package com.ixsanor.migiitopik.model.sync

/**
 * An exam result sync kept in listDataSyncPracticeLater when sending failed.
 */
class DataSyncPractice(
    val level: Int,
    val syncType: String,
    val result: String,
    val content: String,
    val keyId: String
)
