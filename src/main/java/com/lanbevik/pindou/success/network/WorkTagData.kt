/*
 * Models one work tag read from JSON through Moshi, with snake_case keys and every property
 * defaulting to zero or an empty string.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WorkTagData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "use_count") val useCount: Int = 0,
)
