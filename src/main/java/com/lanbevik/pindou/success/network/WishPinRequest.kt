/*
 * Carries one Boolean, written to JSON under the key pinned.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WishPinRequest(
    @Json(name = "pinned") val pinned: Boolean
)
