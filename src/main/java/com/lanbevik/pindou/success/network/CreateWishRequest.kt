/*
 * Request body for posting a wish; only the content is required.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Omitted fields default to no image, not pinned, rules not accepted and rule version 0.
 */
@JsonClass(generateAdapter = false)
data class CreateWishRequest(
  @Json(name = "content") val content: String,
  @Json(name = "image_url") val imageUrl: String = "",
  @Json(name = "is_pinned") val isPinned: Boolean = false,
  @Json(name = "rule_accepted") val ruleAccepted: Boolean = false,
  @Json(name = "rule_version") val ruleVersion: Int = 0
)
