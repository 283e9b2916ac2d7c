/*
 * Request body for a member application: a platform code, a link to the work, and screenshot
 * strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreateMemberApplicationRequest(
  @Json(name = "platform") val platform: Int,
  @Json(name = "work_link") val workLink: String,
  @Json(name = "screenshots") val screenshots: List<String>
)
