/*
 * Reports progress on one task by wrapping taskCode in a ReportTaskProgressRequest for
 * PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun reportTaskProgress(taskCode: String): ApiResponse<TaskProgressReportData> {
    return PindouRepository.api.reportTaskProgress(ReportTaskProgressRequest(taskCode = taskCode))
}
