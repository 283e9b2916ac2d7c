/*
 * Moshi-mapped JSON shape holding a label string and a value string, both defaulting to empty.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UnlockOptionData(
    @Json(name = "label")
    val label: String = "",
    @Json(name = "value")
    val value: String = ""
)
