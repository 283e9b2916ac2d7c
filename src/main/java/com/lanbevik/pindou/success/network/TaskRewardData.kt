/*
 * Moshi-mapped JSON shape for a task reward: its type and amount, plus a nullable bean_balance
 * that defaults to null.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TaskRewardData(
    @Json(name = "reward_type")
    val rewardType: String = "",
    @Json(name = "reward_amount")
    val rewardAmount: Long = 0,
    @Json(name = "bean_balance")
    val beanBalance: Long? = null
)
