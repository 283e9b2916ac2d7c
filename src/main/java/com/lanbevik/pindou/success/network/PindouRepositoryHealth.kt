/*
 * Queries health status by returning the response of api.health unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.health(): ApiResponse<HealthData> {
    return api.health()
}
