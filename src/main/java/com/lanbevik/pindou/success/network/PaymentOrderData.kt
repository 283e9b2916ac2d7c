/*
 * Holds one payment order mapped by Moshi from JSON, with each property bound to a snake_case key
 * through @Json. Only payTime and finishTime are nullable, and they default to null. Every other
 * property defaults to zero, false or an empty string.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi's code generator emits no adapter for this class, so
 * decoding depends on whichever adapter factory the Moshi instance registers.
 */
@JsonClass(generateAdapter = false)
data class PaymentOrderData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "order_id") val orderId: String = "",
    @Json(name = "product_type") val productType: String = "",
    @Json(name = "product_id") val productId: Long = 0,
    @Json(name = "product_name") val productName: String = "",
    @Json(name = "product_value") val productValue: Long = 0,
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "paid_amount") val paidAmount: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "is_renew") val isRenew: Boolean = false,
    @Json(name = "pay_method") val payMethod: String = "",
    @Json(name = "pay_channel") val payChannel: String = "",
    @Json(name = "pay_source") val paySource: String = "",
    @Json(name = "device_type") val deviceType: String = "",
    @Json(name = "trade_no") val tradeNo: String = "",
    @Json(name = "pay_time") val payTime: String? = null,
    @Json(name = "finish_time") val finishTime: String? = null,
    @Json(name = "create_time") val createTime: String = "",
    @Json(name = "updated_at") val updatedAt: String = "",
)
