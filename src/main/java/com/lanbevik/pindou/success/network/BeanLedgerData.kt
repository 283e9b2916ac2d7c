/*
 * Describes one bean ledger entry: the amount changed, the balance after it, an integer type code,
 * a description and a creation time.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to zero or an empty string, and createdAt stays a raw string rather than a
 * parsed time.
 */
@JsonClass(generateAdapter = false)
data class BeanLedgerData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "change_amount") val changeAmount: Long = 0,
    @Json(name = "balance_after") val balanceAfter: Long = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "description") val description: String = "",
    @Json(name = "created_at") val createdAt: String = ""
)
