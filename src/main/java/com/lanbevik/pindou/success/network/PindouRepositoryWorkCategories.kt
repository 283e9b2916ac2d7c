/*
 * Fetches one page of work categories, optionally filtered by keyword, through safeCall.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 作品分类列表。
 */
suspend fun PindouRepository.workCategories(
    page: Int,
    limit: Int,
    keyword: String?
): ApiResponse<PageData<WorkCategoryData>> {
    return safeCall {
        // A blank keyword such as "" or "  " becomes null, so a whitespace-only search is sent as
        // no filter.
        api.workCategories(
            page = page,
            limit = limit,
            keyword = keyword?.takeUnless { it.isBlank() }
        )
    }
}
