/*
 * Describes one purchasable VIP package from the server: its name, original and current price,
 * label, sort order and status.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prices are plain Ints with no currency or unit attached here.
 */
@JsonClass(generateAdapter = false)
data class VipPackageData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "current_price") val currentPrice: Int = 0,
    @Json(name = "label") val label: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0
)
