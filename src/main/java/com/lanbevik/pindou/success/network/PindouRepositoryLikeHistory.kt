/*
 * Fetches one page of like history, passing page and limit straight to api.likeHistory.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.likeHistory(
    page: Int,
    limit: Int,
): ApiResponse<PageData<LikeHistoryData>> = api.likeHistory(page = page, limit = limit)
