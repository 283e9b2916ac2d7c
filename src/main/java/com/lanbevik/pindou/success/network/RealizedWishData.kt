package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 许愿兑现记录。
 */
@JsonClass(generateAdapter = false)
data class RealizedWishData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "work_id") val workId: Long = 0,
    @Json(name = "wish_id") val wishId: Long = 0,
    @Json(name = "is_active") val isActive: Boolean = true,
    @Json(name = "active_date") val activeDate: String = "",
    @Json(name = "expires_at") val expiresAt: String = "",
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "work") val work: WorkData? = null,
    @Json(name = "wish") val wish: WishData? = null
)
