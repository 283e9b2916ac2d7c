/*
 * Builds a request with all set to true and the given type, which may be null, and forwards it to
 * api.markMessagesRead.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.markAllMessagesRead(messageType: Int?): ApiResponse<MarkMessagesReadData> {
    return api.markMessagesRead(MarkMessagesReadRequest(all = true, type = messageType))
}
