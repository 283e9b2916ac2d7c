/*
 * Feedback submission body; category and content are required, while imageUrls defaults to an
 * empty list and contact to an empty string.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SubmitFeedbackRequest(
    @Json(name = "category") val category: String,
    @Json(name = "content") val content: String,
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    @Json(name = "contact") val contact: String = ""
)
