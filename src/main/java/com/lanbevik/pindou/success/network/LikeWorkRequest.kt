package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * liked is the wanted state, so the same request both likes and unlikes.
 */
@JsonClass(generateAdapter = false)
data class LikeWorkRequest(
    @Json(name = "liked") val liked: Boolean
)
