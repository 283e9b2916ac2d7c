/*
 * Models one file record attached to a work, as Moshi reads it from JSON, with each property bound
 * to a snake_case key.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a no-argument instance can be built.
 */
@JsonClass(generateAdapter = false)
data class WorkFileData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "file_type") val fileType: Int = 0,
    @Json(name = "url") val url: String = "",
    @Json(name = "oss_key") val ossKey: String = "",
    @Json(name = "mime_type") val mimeType: String = "",
    @Json(name = "file_size") val fileSize: Long = 0,
    @Json(name = "sort_order") val sortOrder: Int = 0,
)
