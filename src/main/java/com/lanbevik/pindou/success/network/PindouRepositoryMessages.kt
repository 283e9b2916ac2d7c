/*
 * Forwards page, limit and the optional type and status filters to api.messages; null filters pass
 * through unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.messages(page: Int, limit: Int, messageType: Int?, status: Int?): ApiResponse<PageData<MessageData>> {
    return api.messages(page, limit, messageType, status)
}
