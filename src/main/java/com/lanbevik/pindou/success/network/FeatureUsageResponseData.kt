/*
 * Groups a feature-usage reply into its config, the user's usage, the per-feature items and the
 * type of feature just used, each defaulting to an empty value.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class FeatureUsageResponseData(
    @Json(name = "config") val config: FeatureUsageConfigData = FeatureUsageConfigData(),
    @Json(name = "usage") val usage: UserFeatureUsageData = UserFeatureUsageData(),
    @Json(name = "items") val items: List<FeatureUsageItemData> = emptyList(),
    @Json(name = "used_feature_type") val usedFeatureType: String = ""
)
