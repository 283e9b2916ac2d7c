package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 删除作品成功响应 data。 */
@JsonClass(generateAdapter = false)
data class DeleteMyWorkData(
    @Json(name = "deleted") val deleted: Int = 0,
    @Json(name = "deleted_oss_files") val deletedOssFiles: Int = 0,
)
