/*
 * Holds the brief feedback record nested in a message, mapped from snake_case JSON keys, with each
 * property defaulting to 0, an empty string or an empty URL list.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MessageFeedbackBriefData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "feedback_no") val feedbackNo: String = "",
    @Json(name = "category") val category: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    @Json(name = "admin_reply") val adminReply: String = ""
)
