/*
 * Carries the parameters for a WeChat payment request as decoded from JSON, including signature
 * fields and a mock_mode flag.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every string defaults to empty except package_value, which starts as a fixed literal; mock_mode
 * starts false.
 */
@JsonClass(generateAdapter = false)
data class WechatPaymentData(
    @Json(name = "app_id") val appId: String = "",
    @Json(name = "partner_id") val partnerId: String = "",
    @Json(name = "prepay_id") val prepayId: String = "",
    @Json(name = "package_value") val packageValue: String = "Sign=WXPay",
    @Json(name = "nonce_str") val nonceStr: String = "",
    @Json(name = "time_stamp") val timeStamp: String = "",
    @Json(name = "sign") val sign: String = "",
    @Json(name = "notify_url") val notifyUrl: String = "",
    @Json(name = "mock_mode") val mockMode: Boolean = false,
)
