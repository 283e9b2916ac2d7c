/*
 * Pixel-art options that are enabled by default with a block size of one.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerPixelArtSettings(
    @Json(name = "enabled") val enabled: Boolean = true,
    @Json(name = "block_size") val blockSize: Int = 1
)
