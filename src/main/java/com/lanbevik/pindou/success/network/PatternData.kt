/*
 * Carries metadata for a bead pattern read from JSON: where its JSON lives, its palette brand, its
 * color and bead counts, its grid size, its bead shape and its preview size.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PatternData(
    @Json(name = "json_url") val jsonUrl: String = "",
    @Json(name = "json_oss_key") val jsonOssKey: String = "",
    @Json(name = "palette_brand_id") val paletteBrandId: String = "",
    @Json(name = "color_count") val colorCount: Int = 0,
    @Json(name = "total_beads") val totalBeads: Int = 0,
    @Json(name = "grid_rows") val gridRows: Int = 0,
    @Json(name = "grid_columns") val gridColumns: Int = 0,
    @Json(name = "bead_shape") val beadShape: String = "",
    @Json(name = "preview_width") val previewWidth: Int = 0,
    @Json(name = "preview_height") val previewHeight: Int = 0
)
