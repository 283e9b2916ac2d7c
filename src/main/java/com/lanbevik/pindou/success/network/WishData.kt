/*
 * Holds one wish mapped from snake_case JSON keys to camelCase properties, with a nested author
 * record.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so WishData() builds an empty wish; only pinnedAt and author may
 * be null, and the date fields stay raw strings.
 */
@JsonClass(generateAdapter = false)
data class WishData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "support_count") val supportCount: Int = 0,
    @Json(name = "is_supported") val isSupported: Boolean = false,
    @Json(name = "is_pinned") val isPinned: Boolean = false,
    @Json(name = "pinned_at") val pinnedAt: String? = null,
    @Json(name = "wish_date") val wishDate: String = "",
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "author") val author: WorkAuthorData? = null
)
