/*
 * Suspending wrapper that returns the list of UnlockOptionData from
 * PindouRepository.api.unlockOptions.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

suspend fun unlockOptions(): ApiResponse<List<UnlockOptionData>> = PindouRepository.api.unlockOptions()
