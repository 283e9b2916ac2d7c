package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 领取任务请求 */
@JsonClass(generateAdapter = false)
data class ClaimTaskRequest(
    @Json(name = "task_code") val taskCode: String,
    @Json(name = "target_date") val targetDate: String = "",
)
