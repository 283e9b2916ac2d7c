/*
 * Describes one task's configuration: identity, type, reward and per-day limits, with a claim
 * time-to-live in seconds.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so TaskConfigData() builds an empty config; claimTtlSeconds defaults
 * to 150 and resetDaily to true.
 */
@JsonClass(generateAdapter = false)
data class TaskConfigData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "code") val code: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "task_type") val taskType: String = "",
    @Json(name = "reward_type") val rewardType: String = "",
    @Json(name = "reward_amount") val rewardAmount: Long = 0,
    @Json(name = "daily_limit") val dailyLimit: Int = 0,
    @Json(name = "reset_daily") val resetDaily: Boolean = true,
    @Json(name = "claim_ttl_seconds") val claimTtlSeconds: Int = 150,
    @Json(name = "description") val description: String = ""
)
