/*
 * Holds one payment provider name and whether it is enabled, read from JSON with Moshi.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PaymentMethodData(
    @Json(name = "provider") val provider: String = "",
    @Json(name = "enabled") val enabled: Boolean = false
)
