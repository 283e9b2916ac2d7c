/*
 * Suspending wrapper that forwards page, limit and the nullable status unchanged to
 * PindouRepository.api.reports.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun reports(page: Int, limit: Int, status: Int?): ApiResponse<PageData<ReportData>> = PindouRepository.api.reports(page, limit, status)
