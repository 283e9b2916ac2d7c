/*
 * Describes the Room table "drafts": each row holds one draft's title, grid size, its layers
 * serialized into one string, status flags, recent colour codes and a timestamp.
 */
package com.lanbevik.pindou.success.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next key on insert, and timestamp is taken at object
 * construction in epoch milliseconds.
 */
@Entity(tableName = "drafts")
data class DraftEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val width: Int,
    val height: Int,
    val serializedLayers: String,
    val isFinished: Boolean = false,
    @ColumnInfo(defaultValue = "") val recentColorCodes: String = "",
    @ColumnInfo(defaultValue = "0") val isUploaded: Boolean = false,
    @ColumnInfo(defaultValue = "0") val isPinned: Boolean = false,
    @ColumnInfo(defaultValue = "") val importedImagePath: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
