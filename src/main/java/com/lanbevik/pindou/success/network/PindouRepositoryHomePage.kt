/*
 * Loads home page data by returning the response of api.homePage unchanged.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.homePage(): ApiResponse<HomePageData> {
    return api.homePage()
}
