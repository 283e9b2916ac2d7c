/*
 * Carries a short animation action: its code, duration in milliseconds, loop flag and movement
 * mode.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults describe a one-second, non-looping, STATIC IDLE action.
 */
@JsonClass(generateAdapter = false)
data class PartnerActionSummaryData(
    @Json(name = "code") val code: String = "IDLE",
    @Json(name = "duration_ms") val durationMs: Long = 1_000L,
    @Json(name = "loop") val loop: Boolean = false,
    @Json(name = "movement_mode") val movementMode: String = "STATIC",
)
