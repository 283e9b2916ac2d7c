/*
 * Per-work browse record holding the work's id, a browse time string and the number of views.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BrowseWorkData(
    @Json(name = "work_id") val workId: Long = 0L,
    @Json(name = "browsed_at") val browsedAt: String = "",
    @Json(name = "view_count") val viewCount: Int = 0,
)
