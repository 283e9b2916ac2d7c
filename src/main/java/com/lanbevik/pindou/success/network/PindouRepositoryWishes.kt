/*
 * Fetches one page of wishes; page and limit reach the api unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 许愿列表。
 */
suspend fun PindouRepository.wishes(page: Int, limit: Int): ApiResponse<PageData<WishData>> {
    return safeCall { api.wishes(page, limit) }
}
