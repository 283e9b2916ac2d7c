package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 浏览作品 */
suspend fun PindouRepository.browseWork(id: Long): ApiResponse<BrowseWorkData> =
    api.browseWork(id)
