/*
 * Wraps the JSON "list" of hot search terms, defaulting to an empty list.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class HotSearchKeywordPageData(
    @Json(name = "list") val list: List<HotSearchKeywordData> = emptyList()
)
