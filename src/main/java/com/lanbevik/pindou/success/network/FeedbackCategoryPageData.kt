/*
 * Holds the feedback categories read from the JSON key list, empty by default.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class FeedbackCategoryPageData(
    @Json(name = "list") val list: List<FeedbackCategoryData> = emptyList()
)
