/*
 * Carries the seven string fields of one WeChat Pay order, including its signature.
 */
package com.lanbevik.base.payment

data class WechatPayParams(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
