/*
 * Moshi-mapped request body carrying a single required, non-null title.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdateMyWorkTitleRequest(
    @Json(name = "title")
    val title: String
)
