/*
 * Sends the report id to api.withdrawReport inside safeCall and returns the ReportData it yields.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 撤回举报。
 */
suspend fun PindouRepository.withdrawReport(id: Long): ApiResponse<ReportData> {
    return safeCall { api.withdrawReport(id) }
}
