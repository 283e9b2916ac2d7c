/*
 * Holds a JSON payload that pairs partner data with its animation document; either field stays
 * null when its key is absent.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PartnerRuntimeData(
    @Json(name = "partner") val partner: PartnerData? = null,
    @Json(name = "animation_data") val animationData: PartnerAnimationDocument? = null
)
