/*
 * One browse-history entry recording which work was viewed and when; the nested work object
 * defaults to null.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BrowseHistoryData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "work_id") val workId: Long = 0L,
    @Json(name = "browsed_at") val browsedAt: String = "",
    @Json(name = "work") val work: WorkData? = null,
)
