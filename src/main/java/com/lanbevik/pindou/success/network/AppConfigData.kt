/*
 * Moshi-annotated model of the app configuration response that maps snake_case JSON keys to
 * properties with Kotlin default values; AppRuntimeConfig.update reads every field, including the
 * nested ad settings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AppConfigData(
    @Json(name = "is_review") val isReview: Boolean = false,
    @Json(name = "task_center_enabled") val taskCenterEnabled: Boolean = true,
    @Json(name = "channel") val channel: String = "",
    @Json(name = "app_version") val appVersion: String = "",
    @Json(name = "chibi_enabled") val chibiEnabled: Boolean = false,
    @Json(name = "chibi_bean_cost") val chibiBeanCost: Long = 30,
    @Json(name = "ad_config") val adConfig: AdConfigData = AdConfigData(),
)
