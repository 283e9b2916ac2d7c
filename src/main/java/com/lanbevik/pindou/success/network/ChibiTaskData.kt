package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 生成 Q 版任务 */
@JsonClass(generateAdapter = false)
data class ChibiTaskData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "original_image_url") val originalImageUrl: String = "",
    @Json(name = "generated_image_url") val generatedImageUrl: String = "",
    @Json(name = "remove_background") val removeBackground: Boolean = false,
    @Json(name = "status") val status: String = "",
    @Json(name = "error_message") val errorMessage: String = "",
    @Json(name = "created_at") val createdAt: String = "",
)
