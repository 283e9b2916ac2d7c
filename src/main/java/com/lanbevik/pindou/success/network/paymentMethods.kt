/*
 * Fetches the whole payment method list from PindouRepository.api, without paging.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun paymentMethods(): ApiResponse<List<PaymentMethodData>> {
    return PindouRepository.api.paymentMethods()
}
