/*
 * Holds the brief work record nested in a message, with defaults of 0 or empty strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MessageWorkBriefData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "cover_url") val coverUrl: String = ""
)
