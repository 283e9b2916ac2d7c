/*
 * Carries one purchase showcase entry, pairing an avatar and nickname with a package name, decoded
 * from snake_case JSON keys.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates no adapter for this class, and every field has a default value.
 */
@JsonClass(generateAdapter = false)
data class VipPurchaseShowcaseData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "avatar_url") val avatarUrl: String = "",
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "package_name") val packageName: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0,
)
