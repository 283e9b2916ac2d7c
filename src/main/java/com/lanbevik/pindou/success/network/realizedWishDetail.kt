/*
 * Fetches one realized wish by id straight from PindouRepository.api.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun realizedWishDetail(id: Long): ApiResponse<RealizedWishData> {
    return PindouRepository.api.realizedWishDetail(id)
}
