/*
 * Describes a full animation action, with the same four fields as PartnerActionSummaryData plus
 * speed and amplitude values.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Speed and amplitude both default to zero.
 */
@JsonClass(generateAdapter = false)
data class PartnerAnimationAction(
    @Json(name = "code") val code: String = "IDLE",
    @Json(name = "duration_ms") val durationMs: Long = 1_000L,
    @Json(name = "loop") val loop: Boolean = false,
    @Json(name = "movement_mode") val movementMode: String = "STATIC",
    @Json(name = "speed") val speed: Float = 0f,
    @Json(name = "amplitude") val amplitude: Float = 0f,
)
