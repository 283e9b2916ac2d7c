/*
 * Fetches today's realized wishes through PindouRepository.api.todayRealizedWishes.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * When includeSeen is true the call sends 1, and when it is false it sends null rather than 0.
 */
suspend fun todayRealizedWishes(includeSeen: Boolean): ApiResponse<RealizedWishTodayData> = PindouRepository.api.todayRealizedWishes(if (includeSeen) 1 else null)
