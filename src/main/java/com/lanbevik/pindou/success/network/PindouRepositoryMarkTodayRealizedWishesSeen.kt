/*
 * Wraps a single id in RealizedWishSeenRequest and returns the api response as is, with no check
 * or retry here.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * The given id is sent as realizedWishId.
 */
internal suspend fun PindouRepository.markTodayRealizedWishesSeen(
    realizedWishId: Long
): ApiResponse<Map<String, Boolean>> {
    return api.markTodayRealizedWishesSeen(
        RealizedWishSeenRequest(realizedWishId = realizedWishId)
    )
}
