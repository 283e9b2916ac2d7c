/*
 * Carries one popular search term from snake_case JSON: the keyword, its search count and its
 * last-search time as text.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class HotSearchKeywordData(
    @Json(name = "keyword") val keyword: String = "",
    @Json(name = "search_count") val searchCount: Int = 0,
    @Json(name = "last_searched_at") val lastSearchedAt: String = ""
)
