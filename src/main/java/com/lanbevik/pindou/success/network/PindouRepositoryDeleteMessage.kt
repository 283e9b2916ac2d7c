/*
 * Wraps a single message id in a DeleteMessagesRequest and forwards it to api.deleteMessages.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.deleteMessage(messageId: Long): ApiResponse<DeleteMessagesData> =
    api.deleteMessages(request = DeleteMessagesRequest(messageId = messageId))
