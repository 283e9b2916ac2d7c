/*
 * Fetches one page of payment orders filtered by status and payMethod; each argument goes to
 * PindouRepository.api by name, unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun paymentOrders(
    page: Int,
    limit: Int,
    status: String,
    payMethod: String,
): ApiResponse<PageData<PaymentOrderData>> {
    return PindouRepository.api.paymentOrders(
        page = page,
        limit = limit,
        status = status,
        payMethod = payMethod,
    )
}
