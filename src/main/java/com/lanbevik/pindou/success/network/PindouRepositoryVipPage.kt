/*
 * Passes both limits unchanged to api.vipPage inside safeCall; no range checks or defaults are
 * applied here.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * VIP 会员页数据。
 */
suspend fun PindouRepository.vipPage(
    reviewLimit: Int,
    purchaseLimit: Int
): ApiResponse<VipPageData> {
    return safeCall { api.vipPage(reviewLimit, purchaseLimit) }
}
