/*
 * Groups a payment order with its pay method, three status flags and optional WeChat and Alipay
 * payloads for Moshi JSON; the order defaults to an empty object, while both payloads default to
 * null.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PaymentOrderCreateData(
    @Json(name = "order") val order: PaymentOrderData = PaymentOrderData(),
    @Json(name = "pay_method") val payMethod: String = "",
    @Json(name = "payment_ready") val paymentReady: Boolean = false,
    @Json(name = "mock_mode") val mockMode: Boolean = false,
    @Json(name = "reused") val reused: Boolean = false,
    @Json(name = "wechat") val wechat: WechatPaymentData? = null,
    @Json(name = "alipay") val alipay: AlipayPaymentData? = null
)
