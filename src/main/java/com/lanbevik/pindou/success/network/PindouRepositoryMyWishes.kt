/*
 * Passes page and limit straight to api.myWishes and returns its paged response unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.myWishes(page: Int, limit: Int): ApiResponse<PageData<WishData>> {
    return api.myWishes(page, limit)
}
