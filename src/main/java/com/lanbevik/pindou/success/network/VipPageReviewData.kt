/*
 * Carries one review entry decoded from snake_case JSON keys into Kotlin properties.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this class, and every field has a default value.
 */
@JsonClass(generateAdapter = false)
data class VipPageReviewData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "avatar_url") val avatarUrl: String = "",
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0,
)
