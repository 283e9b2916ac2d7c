/*
 * Holds the cloud draft quota sent with each draft page: VIP flag, limit, used and remaining
 * counts.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CloudDraftQuotaData(
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "used") val used: Long = 0L,
    @Json(name = "remaining") val remaining: Long = 0L,
)
