/*
 * Marks a batch read by sending the id list; an empty list is forwarded as is, since nothing
 * checks it here.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.markMessagesRead(messageIds: List<Long>): ApiResponse<MarkMessagesReadData> {
    return api.markMessagesRead(MarkMessagesReadRequest(ids = messageIds))
}
