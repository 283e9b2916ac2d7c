package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 上报任务进度请求。 */
@JsonClass(generateAdapter = false)
data class ReportTaskProgressRequest(
    @Json(name = "task_code") val taskCode: String,
)
