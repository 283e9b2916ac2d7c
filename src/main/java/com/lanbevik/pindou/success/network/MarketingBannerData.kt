package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A banner of the home or VIP page; a blank imageUrl is skipped by the pages.
 */
@JsonClass(generateAdapter = false)
data class MarketingBannerData(
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "title") val title: String = ""
)
