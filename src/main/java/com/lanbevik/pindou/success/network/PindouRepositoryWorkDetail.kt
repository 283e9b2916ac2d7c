/*
 * Fetches a single work by id through safeCall, returning ApiResponse<WorkData>.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 作品详情。
 */
suspend fun PindouRepository.workDetail(id: Long): ApiResponse<WorkData> {
    return safeCall { api.workDetail(id) }
}
