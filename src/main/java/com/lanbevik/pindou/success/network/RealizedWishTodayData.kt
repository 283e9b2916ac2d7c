package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 今日已实现心愿卡片列表。 */
@JsonClass(generateAdapter = false)
data class RealizedWishTodayData(
    @Json(name = "should_show") val shouldShow: Boolean = false,
    @Json(name = "list") val list: List<RealizedWishData> = emptyList(),
    @Json(name = "date") val date: String = ""
)
