package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/** 取消支付订单 */
suspend fun PindouRepository.cancelPaymentOrder(orderId: String): ApiResponse<PaymentOrderData> =
    api.cancelPaymentOrder(orderId)
