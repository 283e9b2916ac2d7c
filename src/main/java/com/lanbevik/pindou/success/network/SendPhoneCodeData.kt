/*
 * Response payload for sending a phone code, carrying expiresIn, which defaults to 0.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SendPhoneCodeData(
    @Json(name = "expires_in") val expiresIn: Int = 0
)
