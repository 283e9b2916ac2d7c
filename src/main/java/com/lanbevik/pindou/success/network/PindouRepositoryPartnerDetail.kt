/*
 * Fetches PartnerDetailData for the given id by delegating to api.partnerDetail.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.partnerDetail(id: Long): ApiResponse<PartnerDetailData> {
    return api.partnerDetail(id)
}
