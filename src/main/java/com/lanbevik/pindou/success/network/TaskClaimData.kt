/*
 * Holds a claim token and its expiry string, both defaulting to empty strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TaskClaimData(
    @Json(name = "token") val token: String = "",
    @Json(name = "expires_at") val expiresAt: String = ""
)
