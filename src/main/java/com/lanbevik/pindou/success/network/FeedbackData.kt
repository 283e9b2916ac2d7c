/*
 * Mirrors one feedback record from JSON: ids, number, category, content, image URLs, contact, an
 * integer status, a reply and two timestamps kept as plain strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation is turned off here, and every property has a zero or empty default, so
 * FeedbackData() gives id 0 and no images.
 */
@JsonClass(generateAdapter = false)
data class FeedbackData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "feedback_no") val feedbackNo: String = "",
    @Json(name = "user_id") val userId: Long = 0L,
    @Json(name = "category") val category: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    @Json(name = "contact") val contact: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "admin_reply") val adminReply: String = "",
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "updated_at") val updatedAt: String = ""
)
