/*
 * Wraps AppDao so callers reach storage through one class, and every member forwards straight to a
 * single DAO call without caching or changing the data. Drafts and finished works share the
 * DraftEntity type but come from separate DAO queries.
 */
package com.lanbevik.pindou.success.data

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import kotlinx.coroutines.flow.Flow

class AppRepository(private val dao: AppDao) {
    /**
     * Each flow is taken from the DAO once, when the repository is built.
     */
    val drafts: Flow<List<DraftEntity>> = dao.getAllDrafts()
    val finishedWorks: Flow<List<DraftEntity>> = dao.getAllFinishedWorks()
    val beadPlans: Flow<List<BeadPlanEntity>> = dao.getAllBeadPlans()
    val reports: Flow<List<ReportEntity>> = dao.getAllReports()

    /**
     * Inserts return the Long the DAO produces, while deletes drop any result.
     */
    suspend fun insertDraft(draft: DraftEntity): Long = dao.insertDraft(draft)
    suspend fun getDraftById(id: Int): DraftEntity? = dao.getDraftById(id)
    suspend fun deleteDraft(id: Int) { dao.deleteDraftById(id) }
    suspend fun insertReport(report: ReportEntity): Long = dao.insertReport(report)
    suspend fun deleteReport(id: Int) { dao.deleteReportById(id) }
}
