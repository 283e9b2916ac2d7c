package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The like state and count after the request; absent keys decode as false and 0.
 */
@JsonClass(generateAdapter = false)
data class LikeWorkData(
    @Json(name = "liked") val liked: Boolean = false,
    @Json(name = "like_count") val likeCount: Int = 0
)
