/*
 * Room access for the word cache: inserting a row whose idWord already exists replaces that row,
 * and a lookup returns null when nothing matches.
 */
package com.ixsanor.migiitopik.viewmodel.database.word

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WordDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWordData(wordItem: WordDBItem)

    @Query("SELECT * FROM Word_db WHERE idWord = :idWord")
    fun loadWordyData(idWord: String?): WordDBItem?
}
