/*
 * Room DAO for four tables: drafts, reports, bead_plans and export_records. Queries that return
 * Flow emit again whenever their table changes. Suspend queries run once. Drafts are split by
 * isFinished: unfinished ones feed the draft list and finished ones the works list. Every insert
 * uses REPLACE, so a row whose primary key already exists is swapped out whole rather than merged.
 * Export records are keyed by a String id, and the other tables by Int.
 */
package com.lanbevik.pindou.success.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    /**
     * isPinned is stored as 0 or 1, so DESC puts pinned drafts first, and each group is ordered
     * newest first.
     */
    @Query("SELECT * FROM drafts WHERE isFinished = 0 ORDER BY isPinned DESC, timestamp DESC")
    fun getAllDrafts(): Flow<List<DraftEntity>>

    /**
     * With LIMIT 1 and a nullable return type, a missing id gives null rather than an exception.
     */
    @Query("SELECT * FROM drafts WHERE id = :id LIMIT 1")
    suspend fun getDraftById(id: Int): DraftEntity?

    @Query("SELECT * FROM drafts WHERE isFinished = 1 ORDER BY timestamp DESC")
    fun getAllFinishedWorks(): Flow<List<DraftEntity>>

    /**
     * Returns the row id of the written row. A draft whose id already exists replaces the stored
     * row entirely.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDraft(draft: DraftEntity): Long

    /**
     * Deleting an id that does not exist changes nothing and raises no error.
     */
    @Query("DELETE FROM drafts WHERE id = :id")
    suspend fun deleteDraftById(id: Int)

    @Query("SELECT * FROM reports ORDER BY timestamp DESC")
    fun getAllReports(): Flow<List<ReportEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReport(report: ReportEntity): Long

    @Query("DELETE FROM reports WHERE id = :id")
    suspend fun deleteReportById(id: Int)

    /**
     * Plans are read by their own id here, or by sourceWorkId in the next query. There, several
     * plans for one work resolve to the one with the largest updatedAt.
     */
    @Query("SELECT * FROM bead_plans WHERE id = :id LIMIT 1")
    suspend fun getBeadPlanById(id: Int): BeadPlanEntity?

    @Query("SELECT * FROM bead_plans WHERE sourceWorkId = :sourceWorkId ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getLatestBeadPlanBySourceWorkId(sourceWorkId: Long): BeadPlanEntity?

    @Query("SELECT * FROM bead_plans ORDER BY updatedAt DESC")
    fun getAllBeadPlans(): Flow<List<BeadPlanEntity>>

    /**
     * Returns the row id, which callers can use to read the plan back with getBeadPlanById.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBeadPlan(plan: BeadPlanEntity): Long

    @Query("DELETE FROM bead_plans WHERE id = :id")
    suspend fun deleteBeadPlanById(id: Int)

    /**
     * Same query as getAllExportRecords. This one keeps emitting on changes, while the other
     * returns a single snapshot.
     */
    @Query("SELECT * FROM export_records ORDER BY createdAt DESC")
    fun observeExportRecords(): Flow<List<ExportRecordEntity>>

    @Query("SELECT * FROM export_records ORDER BY createdAt DESC")
    suspend fun getAllExportRecords(): List<ExportRecordEntity>

    @Query("SELECT * FROM export_records WHERE id = :id LIMIT 1")
    suspend fun getExportRecordById(id: String): ExportRecordEntity?

    @Query("SELECT * FROM export_records WHERE filePath = :filePath LIMIT 1")
    suspend fun getExportRecordByFilePath(filePath: String): ExportRecordEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExportRecord(record: ExportRecordEntity)

    /**
     * Changes only the title column. An unknown id updates zero rows without failing.
     */
    @Query("UPDATE export_records SET title = :title WHERE id = :id")
    suspend fun renameExportRecord(id: String, title: String)

    @Query("DELETE FROM export_records WHERE id = :id")
    suspend fun deleteExportRecordById(id: String)
}
