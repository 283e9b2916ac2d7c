/*
 * Holds one required Boolean, serialized as supported, with no default value.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WishSupportRequest(
    @Json(name = "supported") val supported: Boolean
)
