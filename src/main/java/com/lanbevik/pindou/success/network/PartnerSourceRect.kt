package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Width and height default to 1, so a missing size gives a 1x1 rect.
 */
@JsonClass(generateAdapter = false)
data class PartnerSourceRect(
    @Json(name = "x") val x: Int = 0,
    @Json(name = "y") val y: Int = 0,
    @Json(name = "width") val width: Int = 1,
    @Json(name = "height") val height: Int = 1
)
