package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ---------- 系统 ----------
@JsonClass(generateAdapter = false)
data class HealthData(
    @Json(name = "status") val status: String = ""
)
