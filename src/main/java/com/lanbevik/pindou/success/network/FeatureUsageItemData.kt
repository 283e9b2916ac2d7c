/*
 * Describes one feature's quota as read from snake_case JSON keys: its type, how its count resets,
 * the limit, the used and remaining counts, and an enabled flag.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class FeatureUsageItemData(
    @Json(name = "feature_type") val featureType: String = "",
    @Json(name = "reset_type") val resetType: String = RESET_TYPE_CUMULATIVE, // daily, cumulative
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "used") val used: Int = 0,
    @Json(name = "remaining") val remaining: Int = 0,
    @Json(name = "enabled") val enabled: Boolean = true
) {
    /**
     * Holds the two resetType strings; the constructor default for resetType points at the
     * cumulative one.
     */
    companion object {
        const val RESET_TYPE_DAILY = "daily"
        const val RESET_TYPE_CUMULATIVE = "cumulative"
    }
}
