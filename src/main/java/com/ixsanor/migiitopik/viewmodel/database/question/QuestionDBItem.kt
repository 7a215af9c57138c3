package com.ixsanor.migiitopik.viewmodel.database.question

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type is a caller-supplied key (one of GlobalHelper's question keys) and is never generated; dataJson may be null.
 */
@Entity(tableName = "Question_db")
data class QuestionDBItem(@PrimaryKey(autoGenerate = false) val type: String, val dataJson: String?)
