/*
 * Passes page and limit straight to api.memberApplications; nothing here checks their ranges.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.memberApplications(page: Int, limit: Int): ApiResponse<MemberApplicationPageData> {
    return api.memberApplications(page, limit)
}
