/*
 * Room table row for a report, which starts unprocessed and is timestamped when the object is
 * built.
 */
package com.lanbevik.pindou.success.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "reports")
data class ReportEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val targetTitle: String,
    val targetAuthor: String,
    val reportReason: String,
    val isProcessed: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
)
