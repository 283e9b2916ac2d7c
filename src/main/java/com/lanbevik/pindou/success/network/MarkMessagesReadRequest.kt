package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Like DeleteMessagesRequest: one message, a list of messages, or all (of one type when type is
 * given). Unset fields default to null, an empty list or false.
 */
@JsonClass(generateAdapter = false)
data class MarkMessagesReadRequest(
    @Json(name = "message_id") val id: Long? = null,
    @Json(name = "message_ids") val ids: List<Long> = emptyList(),
    @Json(name = "all") val all: Boolean = false,
    @Json(name = "message_type") val type: Int? = null
)
