/*
 * Suspending wrapper that forwards paging, the keyword and the nullable categoryId and workType
 * filters to PindouRepository.api.searchWorks.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun searchWorks(page: Int, limit: Int, keyword: String, categoryId: Long?, workType: Int?): ApiResponse<PageData<WorkData>> = PindouRepository.api.searchWorks(page, limit, keyword, categoryId, workType)
