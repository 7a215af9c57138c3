package com.ixsanor.migiitopik.viewmodel.database.question

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing QuestionDBItem's fields requires raising this schema version.
 */
@Database(entities = [(QuestionDBItem::class)], version = 1)
abstract class QuestionDB : RoomDatabase() {
    abstract fun questionDBDao(): QuestionDBDao

    companion object {
        /**
         * Volatile so a built instance is visible to threads that skip the lock.
         */
        @Volatile
        private var INSTANCE: QuestionDB? = null

        /**
         * allowMainThreadQueries lets these helpers run on the UI thread.
         */
        private fun getDatabase(context: Context): QuestionDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    QuestionDB::class.java, "Question-db"
                ).allowMainThreadQueries().build()
                return INSTANCE!!
            }
        }

        /**
         * A row with the same type is replaced.
         */
        fun insertDataType(context: Context, item: QuestionDBItem) {
            getDatabase(context).questionDBDao().insertData(item)
        }

        /**
         * Null when no row has this type.
         */
        fun loadDataType(context: Context, type: String): QuestionDBItem? {
            return getDatabase(context).questionDBDao().loadData(type)
        }

        /**
         * Overwrites the row with the same type, or adds it when there is none.
         */
        fun updateDataType(context: Context, item: QuestionDBItem) {
            getDatabase(context).questionDBDao().insertData(item)
        }
    }
}
