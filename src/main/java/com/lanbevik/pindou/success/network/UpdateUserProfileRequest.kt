/*
 * Moshi-mapped profile update body with four optional fields defaulting to null; Moshi leaves null
 * fields out of its output unless serializeNulls is set.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdateUserProfileRequest(
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "avatar_url")
    val avatarUrl: String? = null,
    @Json(name = "gender")
    val gender: Int? = null,
    @Json(name = "birthday")
    val birthday: String? = null
)
