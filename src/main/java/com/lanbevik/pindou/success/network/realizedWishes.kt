/*
 * Fetches one page of realized wishes, forwarding page and limit unchanged to
 * PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun realizedWishes(
    page: Int,
    limit: Int,
): ApiResponse<PageData<RealizedWishData>> {
    return PindouRepository.api.realizedWishes(page = page, limit = limit)
}
