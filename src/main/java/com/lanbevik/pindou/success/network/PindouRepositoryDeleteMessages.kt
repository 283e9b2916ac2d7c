/*
 * Sends a list of ids through api.deleteMessages, setting the request's messageIds field rather
 * than messageId.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.deleteMessages(messageIds: List<Long>): ApiResponse<DeleteMessagesData> =
    api.deleteMessages(request = DeleteMessagesRequest(messageIds = messageIds))
