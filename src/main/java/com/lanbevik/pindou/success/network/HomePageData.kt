package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ---------- Marketing ----------
@JsonClass(generateAdapter = false)
data class HomePageData(
    @Json(name = "banners") val banners: List<MarketingBannerData> = emptyList()
)
