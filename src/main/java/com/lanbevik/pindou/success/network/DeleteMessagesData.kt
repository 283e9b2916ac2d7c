/*
 * Response data holding how many messages a delete removed, defaulting to 0.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DeleteMessagesData(
  @Json(name = "deleted") val deleted: Long = 0L
)
