package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One free-membership case: its copy text and the material images a user may save.
 */
@JsonClass(generateAdapter = false)
data class MemberActivityData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "description") val description: String = "",
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList()
)
