/*
 * Fetches one page of work tags, optionally filtered by keyword, through safeCall.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 作品标签列表。
 */
suspend fun PindouRepository.workTags(
    page: Int,
    limit: Int,
    keyword: String?
): ApiResponse<PageData<WorkTagData>> {
    return safeCall {
        // A blank keyword such as "" or "  " becomes null, so a whitespace-only search is sent as
        // no filter.
        api.workTags(
            page = page,
            limit = limit,
            keyword = keyword?.takeUnless { it.isBlank() }
        )
    }
}
