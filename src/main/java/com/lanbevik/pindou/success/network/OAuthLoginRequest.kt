/*
 * Carries a third-party login request as JSON with snake_case keys; only provider and openid have
 * no defaults.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter false, Moshi codegen makes no adapter for this class; rawData takes any
 * JSON object as a map.
 */
@JsonClass(generateAdapter = false)
data class OAuthLoginRequest(
    @Json(name = "provider") val provider: String,
    @Json(name = "openid") val openId: String,
    @Json(name = "unionid") val unionId: String = "",
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar_url") val avatarUrl: String = "",
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = "",
    @Json(name = "raw_data") val rawData: Map<String, Any?> = emptyMap(),
)
