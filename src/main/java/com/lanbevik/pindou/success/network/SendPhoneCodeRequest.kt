/*
 * Request body for sending a code to a phone; countryCode defaults to "86" unless given.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SendPhoneCodeRequest(
    @Json(name = "country_code") val countryCode: String = "86",
    @Json(name = "phone") val phone: String
)
