/*
 * Moshi-mapped JSON shape pairing a task_code string with a recorded flag, defaulting to empty and
 * false.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TaskProgressReportData(
    @Json(name = "task_code")
    val taskCode: String = "",
    @Json(name = "recorded")
    val recorded: Boolean = false
)
