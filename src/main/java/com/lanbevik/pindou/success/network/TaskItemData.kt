/*
 * Pairs a task's configuration with today's counts, progress toward the required progress, and
 * whether it can be claimed.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * requiredProgress defaults to 1 while progress defaults to 0.
 */
@JsonClass(generateAdapter = false)
data class TaskItemData(
    @Json(name = "task") val task: TaskConfigData = TaskConfigData(),
    @Json(name = "completed_today") val completedToday: Int = 0,
    @Json(name = "remaining_today") val remainingToday: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "required_progress") val requiredProgress: Int = 1,
    @Json(name = "claimable") val claimable: Boolean = false
)
