package com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is a caller-supplied key (the question id) and is never generated; dataJson may be null.
 */
@Entity(tableName = "QuestionSave_db")
data class QuestionSaveDBItem(@PrimaryKey(autoGenerate = false) val id: String, val dataJson: String?)
