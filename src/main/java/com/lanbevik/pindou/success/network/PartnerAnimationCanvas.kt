/*
 * Gives the animation canvas width and height, each defaulting to 64.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerAnimationCanvas(
    @Json(name = "width") val width: Int = 64,
    @Json(name = "height") val height: Int = 64,
)
