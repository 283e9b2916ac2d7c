/*
 * Fetches one page of partners in a category, passing every argument unchanged to
 * PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun partners(
    category: String,
    page: Int,
    limit: Int,
): ApiResponse<PageData<PartnerData>> {
    return PindouRepository.api.partners(category = category, page = page, limit = limit)
}
