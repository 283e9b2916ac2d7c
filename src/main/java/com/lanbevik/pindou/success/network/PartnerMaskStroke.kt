/*
 * Describes one mask stroke as a centre point and a radius, each defaulting to zero.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerMaskStroke(
    @Json(name = "x") val x: Float = 0f,
    @Json(name = "y") val y: Float = 0f,
    @Json(name = "radius") val radius: Float = 0f
)
