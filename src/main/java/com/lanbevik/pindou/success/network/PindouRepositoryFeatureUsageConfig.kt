/*
 * Fetches the feature usage configuration by delegating directly to api.featureUsageConfig.
 */
package com.lanbevik.pindou.success.network

import com.lanbevik.base.network.ApiResponse

internal suspend fun PindouRepository.featureUsageConfig(): ApiResponse<FeatureUsageConfigData> =
    api.featureUsageConfig()
