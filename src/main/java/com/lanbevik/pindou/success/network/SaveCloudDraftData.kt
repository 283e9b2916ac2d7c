package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 云端草稿保存结果：草稿与最新配额。 */
@JsonClass(generateAdapter = false)
data class SaveCloudDraftData(
    @Json(name = "draft") val draft: CloudDraftData = CloudDraftData(),
    @Json(name = "quota") val quota: CloudDraftQuotaData = CloudDraftQuotaData(),
)
