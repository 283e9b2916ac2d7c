package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 浏览历史记录 */
suspend fun PindouRepository.browseHistory(
    page: Int,
    limit: Int,
): ApiResponse<PageData<BrowseHistoryData>> =
    api.browseHistory(page, limit)
