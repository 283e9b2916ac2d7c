/*
 * Fetches one payment order by id, returning PindouRepository.api's response unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun paymentOrderDetail(orderId: String): ApiResponse<PaymentOrderData> {
    return PindouRepository.api.paymentOrderDetail(orderId)
}
