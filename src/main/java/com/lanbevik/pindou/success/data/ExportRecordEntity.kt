package com.lanbevik.pindou.success.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** 导出文件的记录 */
@Entity(tableName = "export_records")
data class ExportRecordEntity(
    @PrimaryKey val id: String,
    val title: String,
    val exportType: String,
    val fileSize: String,
    val filePath: String,
    val coverPath: String = "",
    val createdAt: Long = System.currentTimeMillis()
)
