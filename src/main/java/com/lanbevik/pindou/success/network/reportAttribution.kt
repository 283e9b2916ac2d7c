/*
 * Sends a prepared attribution event to PindouRepository.api and returns the report response.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun reportAttribution(request: AttributionEventRequest): ApiResponse<AttributionReportData> {
    return PindouRepository.api.reportAttribution(request)
}
