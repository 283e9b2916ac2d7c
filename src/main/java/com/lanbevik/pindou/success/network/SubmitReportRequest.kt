/*
 * Request body reporting a work, serialized by Moshi under snake_case keys; contact defaults to an
 * empty string when not given.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SubmitReportRequest(
    @Json(name = "work_id") val workId: Long,
    @Json(name = "report_type") val reportType: String,
    @Json(name = "content") val content: String,
    @Json(name = "contact") val contact: String = ""
)
