/*
 * Fetches one page of recommended works, forwarding the filters and randomSeed to
 * PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun recommendWorks(
    page: Int,
    limit: Int,
    categoryId: Long?,
    workType: Int?,
    sourceType: Int?,
    randomSeed: String,
): ApiResponse<PageData<WorkData>> {
    // A null categoryId, workType or sourceType is passed on as null, with no default substituted
    // here.
    return PindouRepository.api.recommendWorks(
        page = page,
        limit = limit,
        categoryId = categoryId,
        workType = workType,
        sourceType = sourceType,
        randomSeed = randomSeed,
    )
}
