/*
 * Describes one page of a generic list result together with its paging fields.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults describe an empty first page with a limit of 20.
 */
@JsonClass(generateAdapter = false)
data class PageData<T>(
    @Json(name = "list") val list: List<T> = emptyList(),
    @Json(name = "total") val total: Long = 0,
    @Json(name = "page") val page: Int = 1,
    @Json(name = "limit") val limit: Int = 20,
    @Json(name = "random_seed") val randomSeed: String = "",
)
