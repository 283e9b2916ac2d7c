package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 被举报作品摘要。 */
@JsonClass(generateAdapter = false)
data class ReportWorkBriefData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "title") val title: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
)
