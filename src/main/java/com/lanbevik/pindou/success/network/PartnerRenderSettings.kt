/*
 * Wraps the pixel-art options under the pixel_art key and falls back to the default pixel-art
 * settings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerRenderSettings(
    @Json(name = "pixel_art") val pixelArt: PartnerPixelArtSettings = PartnerPixelArtSettings()
)
