/*
 * Passes page and limit straight to api.myWorks and returns its paged response unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.myWorks(page: Int, limit: Int): ApiResponse<PageData<WorkData>> {
    return api.myWorks(page, limit)
}
