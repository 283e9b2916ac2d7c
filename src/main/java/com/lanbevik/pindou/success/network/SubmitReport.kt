/*
 * Builds a SubmitReportRequest from workId, reportType, content and contact, then sends it via
 * PindouRepository.api.submitReport.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun submitReport(workId: Long, reportType: String, content: String, contact: String): ApiResponse<ReportData> = PindouRepository.api.submitReport(SubmitReportRequest(workId, reportType, content, contact))
