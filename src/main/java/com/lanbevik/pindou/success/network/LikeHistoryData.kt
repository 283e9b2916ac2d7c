/*
 * Records one like: its id, the liked work's id and time, plus an embedded WorkData that may be
 * null.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LikeHistoryData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "work_id") val workId: Long = 0,
    @Json(name = "liked_at") val likedAt: String = "",
    @Json(name = "work") val work: WorkData? = null
)
