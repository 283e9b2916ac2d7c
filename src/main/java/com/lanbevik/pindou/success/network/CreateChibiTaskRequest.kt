/*
 * Request body for creating a chibi task from an original image's URL and OSS key, with a
 * background-removal flag.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreateChibiTaskRequest(
  @Json(name = "original_image_url") val originalImageUrl: String,
  @Json(name = "original_oss_key") val originalOssKey: String,
  @Json(name = "remove_background") val removeBackground: Boolean
)
