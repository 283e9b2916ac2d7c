/*
 * Fetches one page of works, with category, work type, source type, keyword and random seed as
 * optional filters sent through safeCall.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 作品列表。
 */
suspend fun PindouRepository.workList(
    page: Int,
    limit: Int,
    categoryId: Long?,
    workType: Int?,
    sourceType: Int?,
    keyword: String?,
    randomSeed: String?
): ApiResponse<PageData<WorkData>> {
    return safeCall {
        // Null filters pass through as null; keyword and randomSeed also become null when blank,
        // so "" or " " never reach the api. The numeric filters get no such check, so 0 is sent as
        // is.
        api.workList(
            page = page,
            limit = limit,
            categoryId = categoryId,
            workType = workType,
            sourceType = sourceType,
            keyword = keyword?.takeUnless { it.isBlank() },
            randomSeed = randomSeed?.takeUnless { it.isBlank() }
        )
    }
}
