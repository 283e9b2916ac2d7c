/*
 * Groups a date with the task items and sign-in records; both lists default to empty.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TaskPageData(
    @Json(name = "date") val date: String = "",
    @Json(name = "tasks") val tasks: List<TaskItemData> = emptyList(),
    @Json(name = "sign_ins") val signIns: List<SignInData> = emptyList()
)
