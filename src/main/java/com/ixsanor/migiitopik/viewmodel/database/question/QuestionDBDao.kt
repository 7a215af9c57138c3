package com.ixsanor.migiitopik.viewmodel.database.question

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionDBDao {
    /**
     * REPLACE overwrites an existing row with this type instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(item: QuestionDBItem)

    /**
     * Null when nothing matches.
     */
    @Query("SELECT * FROM Question_db WHERE type = :type")
    fun loadData(type: String): QuestionDBItem?
}
