package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Result of every login call. user may be absent; isNewUser marks a login that registered the
 * account.
 */
@JsonClass(generateAdapter = false)
data class LoginData(
    @Json(name = "token") val token: String = "",
    @Json(name = "user") val user: UserData? = null,
    @Json(name = "is_new_user") val isNewUser: Boolean = false
)
