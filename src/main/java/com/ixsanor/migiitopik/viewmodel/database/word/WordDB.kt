/*
 * Keeps one shared Room database, stored under the name Word-db, that caches word records as JSON
 * text keyed by word id. Callers go through insertWord and loadWord, which build the database on
 * first use and reuse it afterwards.
 */
package com.ixsanor.migiitopik.viewmodel.database.word

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [(WordDBItem::class)], version = 1)
abstract class WordDB : RoomDatabase() {
    abstract fun wordDBDao(): WordDBDao

    companion object {
        @Volatile
        private var INSTANCE: WordDB? = null

        private fun getDatabase(context: Context): WordDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // The second check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized(this) {
                INSTANCE?.let { return it }
                // allowMainThreadQueries lets these blocking calls run on whatever thread calls
                // them, main thread included.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    WordDB::class.java,  "Word-db"
                ).allowMainThreadQueries().build()

                return INSTANCE!!

            }
        }
        fun insertWord(context: Context, wordDBItem: WordDBItem)
        {
            getDatabase(context).wordDBDao().insertWordData(wordDBItem)
        }
        fun loadWord(context: Context, idWord: String) : WordDBItem? {
            return getDatabase(context).wordDBDao().loadWordyData(idWord)
        }
    }
}
