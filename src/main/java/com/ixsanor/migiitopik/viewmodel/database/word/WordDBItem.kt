/*
 * A row of table Word_db: a caller-supplied idWord key plus optional JSON text.
 */
package com.ixsanor.migiitopik.viewmodel.database.word

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Word_db")
data class WordDBItem(@PrimaryKey(autoGenerate = false) val idWord: String, val dataJson: String?)
