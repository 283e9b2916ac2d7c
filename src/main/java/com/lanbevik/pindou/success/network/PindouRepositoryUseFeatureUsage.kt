/*
 * Wraps the feature type string in UseFeatureUsageRequest and sends it through safeCall, without
 * checking the type first.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

/**
 * 按功能类型消耗功能额度。
 */
suspend fun PindouRepository.useFeatureUsage(featureType: String): ApiResponse<FeatureUsageResponseData> {
    return safeCall { api.useFeatureUsage(UseFeatureUsageRequest(featureType)) }
}
