/*
 * Moshi-mapped JSON shape for a work's title update: id, title and an Int status that defaults to
 * 1.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdateMyWorkTitleData(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "status")
    val status: Int = 1
)
