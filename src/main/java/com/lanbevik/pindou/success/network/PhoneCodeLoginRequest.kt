/*
 * Request body that pairs a phone number with a code, serialized by Moshi under snake_case keys;
 * only phone and code lack defaults, so callers must always supply them.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PhoneCodeLoginRequest(
    @Json(name = "country_code") val countryCode: String = "86",
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String,
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar_url") val avatarUrl: String = "",
)
