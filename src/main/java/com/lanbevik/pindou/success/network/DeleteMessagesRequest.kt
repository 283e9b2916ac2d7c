/*
 * Request body for deleting messages; it carries a single ID, an ID list, an all flag and a
 * message type, each optional.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DeleteMessagesRequest(
  @Json(name = "message_id") val messageId: Long? = null,
  @Json(name = "message_ids") val messageIds: List<Long> = emptyList(),
  @Json(name = "all") val all: Boolean = false,
  @Json(name = "message_type") val messageType: Int? = null
)
