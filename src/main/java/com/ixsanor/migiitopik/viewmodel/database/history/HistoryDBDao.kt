package com.ixsanor.migiitopik.viewmodel.database.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDBDao {
    /**
     * REPLACE overwrites an existing row with this idTest instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(item: HistoryDBItem)

    /**
     * Null when nothing matches.
     */
    @Query("SELECT * FROM History_db WHERE idTest = :idTest")
    fun loadData(idTest: String): HistoryDBItem?
}
