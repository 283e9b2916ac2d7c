/*
 * Fetches the wish configuration, which takes no parameters, by routing api.wishConfig through
 * safeCall.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 许愿配置。
 */
suspend fun PindouRepository.wishConfig(): ApiResponse<WishConfigData> {
    return safeCall { api.wishConfig() }
}
