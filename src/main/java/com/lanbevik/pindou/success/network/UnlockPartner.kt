/*
 * Suspending wrapper that passes a partner id to PindouRepository.api.unlockPartner.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun unlockPartner(id: Long): ApiResponse<PartnerUnlockData> = PindouRepository.api.unlockPartner(id)
