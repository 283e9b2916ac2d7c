/*
 * Request body for creating a payment order; callers must supply the product ID and pay method.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Other fields default to a VIP product, the app channel, the vip_page source and an android
 * device.
 */
@JsonClass(generateAdapter = false)
data class CreatePaymentOrderRequest(
  @Json(name = "product_type") val productType: String = "vip",
  @Json(name = "product_id") val productId: Long,
  @Json(name = "pay_method") val payMethod: String,
  @Json(name = "pay_channel") val payChannel: String = "app",
  @Json(name = "pay_source") val paySource: String = "vip_page",
  @Json(name = "device_type") val deviceType: String = "android"
)
