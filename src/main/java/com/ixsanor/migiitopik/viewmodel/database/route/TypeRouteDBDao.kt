package com.ixsanor.migiitopik.viewmodel.database.route

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TypeRouteDBDao {
    /**
     * REPLACE overwrites an existing row with this key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(item: TypeRouteDBItem)

    /**
     * Null when nothing matches.
     */
    @Query("SELECT * FROM TypeRoute_db WHERE `key` = :key")
    fun loadData(key: String): TypeRouteDBItem?
}
