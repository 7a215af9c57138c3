package com.ixsanor.migiitopik.viewmodel.database.route

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * key is a caller-supplied key (dataRouteDetail_<level*1000+target>_<idUser>) and is never generated; dataJson may be null.
 */
@Entity(tableName = "TypeRoute_db")
data class TypeRouteDBItem(@PrimaryKey(autoGenerate = false) val key: String, val dataJson: String?)
