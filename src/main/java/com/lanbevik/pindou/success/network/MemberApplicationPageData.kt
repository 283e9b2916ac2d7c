/*
 * Wraps one page of member application records with the total count and paging values; a
 * no-argument instance starts at page 1 with limit 20.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MemberApplicationPageData(
    @Json(name = "applications")
    val applications: List<MemberApplicationData> = emptyList(),

    @Json(name = "total")
    val total: Long = 0L,

    @Json(name = "page")
    val page: Int = 1,

    @Json(name = "limit")
    val limit: Int = 20,
)
