/*
 * Moshi-annotated update settings: a version string, a download URL and an enabled flag, each
 * empty or false by default.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AppUpdateConfigData(
    @Json(name = "version") val version: String = "",
    @Json(name = "download_url") val downloadUrl: String = "",
    @Json(name = "enabled") val enabled: Boolean = false,
)
