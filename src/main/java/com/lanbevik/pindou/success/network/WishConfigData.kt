/*
 * Holds daily and weekly wish limits plus rule text and its version, read from snake_case JSON
 * keys.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each limit defaults to 1 except daily_support_limit, which defaults to 3; rule_version starts at
 * 0.
 */
@JsonClass(generateAdapter = false)
data class WishConfigData(
    @Json(name = "daily_submit_limit") val dailySubmitLimit: Int = 1,
    @Json(name = "weekly_submit_limit") val weeklySubmitLimit: Int = 1,
    @Json(name = "daily_realized_limit") val dailyRealizedLimit: Int = 1,
    @Json(name = "daily_support_limit") val dailySupportLimit: Int = 3,
    @Json(name = "rule_content") val ruleContent: String = "",
    @Json(name = "rule_version") val ruleVersion: Int = 0,
)
