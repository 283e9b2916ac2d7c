/*
 * Groups the content of a VIP page from one response: banners, packages, reviews and purchase
 * showcases, each decoded as a list of its own data class.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list defaults to empty, so a key missing from the JSON yields an empty list rather than
 * null.
 */
@JsonClass(generateAdapter = false)
data class VipPageData(
    @Json(name = "banners") val banners: List<MarketingBannerData> = emptyList(),
    @Json(name = "packages") val packages: List<VipPackageData> = emptyList(),
    @Json(name = "reviews") val reviews: List<VipPageReviewData> = emptyList(),
    @Json(name = "purchase_showcases") val purchaseShowcases: List<VipPurchaseShowcaseData> = emptyList()
)
