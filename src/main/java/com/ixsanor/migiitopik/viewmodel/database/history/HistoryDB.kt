/*
 * Stores history rows as JSON keyed by idTest in one Room database file, reached through the
 * companion. insertHistory and loadHistory each get the database from getDatabase, which builds it
 * from the application context on first use and returns the kept INSTANCE afterwards.
 */
package com.ixsanor.migiitopik.viewmodel.database.history

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing HistoryDBItem's fields requires raising this schema version.
 */
@Database(entities = [(HistoryDBItem::class)], version = 1)
abstract class HistoryDB : RoomDatabase() {
    abstract fun historyDBDao(): HistoryDBDao

    companion object {
        @Volatile
        private var INSTANCE: HistoryDB? = null

        private fun getDatabase(context: Context): HistoryDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Built from applicationContext so the kept instance holds no activity;
                // allowMainThreadQueries lets callers read and write on the UI thread.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    HistoryDB::class.java, "History-db"
                ).allowMainThreadQueries().build()
                return INSTANCE!!
            }
        }

        /**
         * A row with the same idTest is replaced.
         */
        fun insertHistory(context: Context, item: HistoryDBItem) {
            getDatabase(context).historyDBDao().insertData(item)
        }

        /**
         * Null when no row has this idTest.
         */
        fun loadHistory(context: Context, idTest: String): HistoryDBItem? {
            return getDatabase(context).historyDBDao().loadData(idTest)
        }
    }
}
