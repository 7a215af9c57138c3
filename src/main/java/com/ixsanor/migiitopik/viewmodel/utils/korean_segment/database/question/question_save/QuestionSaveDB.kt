/*
 * Stores saved questions as JSON keyed by question id in one Room database, shared through the
 * volatile INSTANCE. insertDataQues and loadDataQues each go through getDatabase, which builds the
 * database on first use and returns it afterwards; queries run on the caller's thread, the main
 * one included.
 */
package com.ixsanor.migiitopik.viewmodel.utils.korean_segment.database.question.question_save

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing QuestionSaveDBItem's fields requires raising this schema version.
 */
@Database(entities = [(QuestionSaveDBItem::class)], version = 1)
abstract class QuestionSaveDB : RoomDatabase() {
    abstract fun questionSaveDBDao(): QuestionSaveDBDao

    companion object {
        @Volatile
        private var INSTANCE: QuestionSaveDB? = null

        private fun getDatabase(context: Context): QuestionSaveDB {
            // Fast path: once the database is built, the volatile read returns it without taking
            // the lock.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Re-checked under the lock, so a thread that waited while another built the
                // database returns that one.
                INSTANCE?.let { return it }
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    QuestionSaveDB::class.java, "QuestionSave-db"
                ).allowMainThreadQueries().build()
                return INSTANCE!!
            }
        }

        /**
         * A row with the same id is replaced.
         */
        fun insertDataQues(context: Context, item: QuestionSaveDBItem) {
            getDatabase(context).questionSaveDBDao().insertData(item)
        }

        /**
         * Null when no row has this id.
         */
        fun loadDataQues(context: Context, id: String): QuestionSaveDBItem? {
            return getDatabase(context).questionSaveDBDao().loadData(id)
        }
    }
}
