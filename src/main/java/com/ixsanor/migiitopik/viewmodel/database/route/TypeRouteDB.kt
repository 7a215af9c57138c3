package com.ixsanor.migiitopik.viewmodel.database.route

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Changing TypeRouteDBItem's fields requires raising this schema version.
 */
@Database(entities = [(TypeRouteDBItem::class)], version = 1)
abstract class TypeRouteDB : RoomDatabase() {
    abstract fun typeRouteDBDao(): TypeRouteDBDao

    companion object {
        /**
         * Volatile so a built instance is visible to threads that skip the lock.
         */
        @Volatile
        private var INSTANCE: TypeRouteDB? = null

        /**
         * allowMainThreadQueries lets these helpers run on the UI thread.
         */
        private fun getDatabase(context: Context): TypeRouteDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    TypeRouteDB::class.java, "TypeRoute-db"
                ).allowMainThreadQueries().build()
                return INSTANCE!!
            }
        }

        /**
         * Null when no row has this key.
         */
        fun loadDataType(context: Context, key: String): TypeRouteDBItem? {
            return getDatabase(context).typeRouteDBDao().loadData(key)
        }

        /**
         * Overwrites the row with the same key, or adds it when there is none.
         */
        fun updateDataType(context: Context, item: TypeRouteDBItem) {
            getDatabase(context).typeRouteDBDao().insertData(item)
        }
    }
}
