/*
 * Describes one audio track from snake_case JSON, with its text, cover and audio links, VIP flag,
 * price, usage counters and ordering. Tags arrive as a single string and status as a bare integer
 * code, and every field has a default.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImmersiveSoundData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "audio_url") val audioUrl: String = "",
    @Json(name = "requires_vip") val requiresVip: Boolean = false,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "purchase_count") val purchaseCount: Long = 0,
    @Json(name = "using_count") val usingCount: Long = 0,
    @Json(name = "tags") val tags: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0
)
