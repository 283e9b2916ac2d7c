/*
 * Carries a user's bean wallet from JSON: the current balance plus recharged, gifted and consumed
 * totals, all held as Long.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BeanWalletData(
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "balance") val balance: Long = 0,
    @Json(name = "total_recharged") val totalRecharged: Long = 0,
    @Json(name = "total_gifted") val totalGifted: Long = 0,
    @Json(name = "total_consumed") val totalConsumed: Long = 0,
)
