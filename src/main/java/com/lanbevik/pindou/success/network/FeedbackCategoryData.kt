/*
 * Pairs a feedback category's value string with its label, both read from same-named JSON keys.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class FeedbackCategoryData(
    @Json(name = "value") val value: String = "",
    @Json(name = "label") val label: String = ""
)
