/*
 * Passes a work id straight to api.deleteMyWork and returns its response unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.deleteMyWork(id: Long): ApiResponse<DeleteMyWorkData> {
    return api.deleteMyWork(id)
}
