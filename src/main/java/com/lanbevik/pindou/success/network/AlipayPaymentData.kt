/*
 * Holds an Alipay payment reply parsed from JSON: order info, notify URL and a mock-mode flag.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AlipayPaymentData(
    @Json(name = "order_info")
    val orderInfo: String = "",
    @Json(name = "notify_url")
    val notifyUrl: String = "",
    @Json(name = "mock_mode")
    val mockMode: Boolean = false
)
