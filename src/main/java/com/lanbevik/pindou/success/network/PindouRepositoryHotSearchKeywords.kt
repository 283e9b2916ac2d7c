/*
 * Requests hot search keywords, passing the caller's limit unchanged to api.hotSearchKeywords.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.hotSearchKeywords(
    limit: Int,
): ApiResponse<HotSearchKeywordPageData> = api.hotSearchKeywords(limit = limit)
