/*
 * Request body for binding a phone: phone and code must be given, while the country code defaults
 * to "86".
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BindPhoneRequest(
    @Json(name = "country_code") val countryCode: String = "86",
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String,
)
