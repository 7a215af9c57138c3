package com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionSaveDBDao {
    /**
     * REPLACE overwrites an existing row with this id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(item: QuestionSaveDBItem)

    /**
     * Null when nothing matches.
     */
    @Query("SELECT * FROM QuestionSave_db WHERE id = :id")
    fun loadData(id: String): QuestionSaveDBItem?
}
