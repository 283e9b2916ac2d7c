package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 开发期直连登录请求体。
 */
@JsonClass(generateAdapter = false)
data class DevLoginRequest(
    @Json(name = "user_id") val userId: Long = 1L,
    @Json(name = "nickname") val nickname: String = "",
)
