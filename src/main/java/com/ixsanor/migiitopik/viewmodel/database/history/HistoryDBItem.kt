package com.ixsanor.migiitopik.viewmodel.database.history

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * idTest is a caller-supplied key (the history id) and is never generated; dataJson may be null.
 */
@Entity(tableName = "History_db")
data class HistoryDBItem(@PrimaryKey(autoGenerate = false) val idTest: String, val dataJson: String?)
