package com.lanbevik.pindou.success.beadplan

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of bead_plans. The columns match the table AppDatabase_Impl creates: every column is
 * NOT NULL with no default, and leaving id at 0 lets Room assign the key on insert. The plan's
 * cells and progress live in the JSON file at snapshotPath (see BeadPlanStore).
 */
@Entity(tableName = "bead_plans")
data class BeadPlanEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val sourceWorkId: Long,
    val title: String,
    val width: Int,
    val height: Int,
    val totalBeads: Int,
    val completedBeads: Int,
    val totalBlocks: Int,
    val completedBlocks: Int,
    val currentBlockIndex: Int,
    val currentX: Int,
    val currentY: Int,
    val snapshotPath: String,
    val createdAt: Long,
    val updatedAt: Long
)
