/*
 * Returns feature usage data by delegating directly to api.featureUsages, with no parameters.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.featureUsages(): ApiResponse<FeatureUsageResponseData> =
    api.featureUsages()
