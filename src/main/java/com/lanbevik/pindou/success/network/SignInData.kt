/*
 * Sign-in result with the sign date and a makeup flag, defaulting to empty and false.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SignInData(
    @Json(name = "sign_date") val signDate: String = "",
    @Json(name = "is_makeup") val isMakeup: Boolean = false
)
