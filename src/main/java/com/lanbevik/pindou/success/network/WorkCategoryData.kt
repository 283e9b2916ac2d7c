package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创作分类数据
 */
@JsonClass(generateAdapter = false)
data class WorkCategoryData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "sort_order") val sortOrder: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "work_count") val workCount: Long = 0
)
