/*
 * Marks one message read by sending only its id; the other request fields keep their defaults.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.markMessageRead(messageId: Long): ApiResponse<MarkMessagesReadData> {
    return api.markMessagesRead(MarkMessagesReadRequest(id = messageId))
}
