/*
 * Groups one partner with its action summaries and optional animation data; the defaults are an
 * empty partner, no actions and null animation.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerDetailData(
    @Json(name = "partner") val partner: PartnerData = PartnerData(),
    @Json(name = "actions") val actions: List<PartnerActionSummaryData> = emptyList(),
    @Json(name = "animation_data") val animationData: PartnerAnimationDocument? = null
)
