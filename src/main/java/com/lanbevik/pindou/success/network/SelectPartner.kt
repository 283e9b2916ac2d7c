/*
 * Suspending wrapper that passes a partner id to PindouRepository.api.selectPartner.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun selectPartner(id: Long): ApiResponse<PartnerRuntimeData> = PindouRepository.api.selectPartner(id)
