/*
 * Holds one partner record read from snake_case JSON keys, with a default for each field. The
 * computed previewUrl combines the source image URL with the preview rectangle to give a cropped
 * image address.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "body_type") val bodyType: String = "",
    @Json(name = "source_image_url") val sourceImageUrl: String = "",
    @Json(name = "is_hot") val isHot: Boolean = false,
    @Json(name = "is_free") val isFree: Boolean = true,
    @Json(name = "bean_price") val beanPrice: Long = 0L,
    @Json(name = "is_unlocked") val isUnlocked: Boolean = false,
    @Json(name = "published_version") val publishedVersion: Long = 0L,
    @Json(name = "source_width") val sourceWidth: Int = 0,
    @Json(name = "source_height") val sourceHeight: Int = 0,
    @Json(name = "preview_x") val previewX: Int = 0,
    @Json(name = "preview_y") val previewY: Int = 0,
    @Json(name = "preview_width") val previewWidth: Int = 0,
    @Json(name = "preview_height") val previewHeight: Int = 0
) {
    // Source image with an OSS crop query appended when a preview region is set.
    val previewUrl: String
        get() {
            // Returns the plain URL when it is blank or the region has no positive width or
            // height; the x and y offsets are not checked.
            if (sourceImageUrl.isBlank() || previewWidth <= 0 || previewHeight <= 0) {
                return sourceImageUrl
            }
            // A URL that already has a query, such as a.png?v=1, gets an ampersand instead.
            val separator = if (sourceImageUrl.contains('?')) '&' else '?'
            // For example, x 10, y 20, width 100 and height 50 give crop,x_10,y_20,w_100,h_50.
            return "$sourceImageUrl${separator}x-oss-process=image/crop,x_${previewX},y_${previewY},w_${previewWidth},h_${previewHeight}"
        }
}
