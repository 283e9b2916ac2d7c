/*
 * Wraps one page of cloud drafts with the total count, the page number and size, and the user's
 * quota.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CloudDraftPageData(
    @Json(name = "list") val list: List<CloudDraftData> = emptyList(),
    @Json(name = "total") val total: Long = 0L,
    @Json(name = "page") val page: Int = 1,
    @Json(name = "limit") val limit: Int = 20,
    @Json(name = "quota") val quota: CloudDraftQuotaData = CloudDraftQuotaData(),
)
