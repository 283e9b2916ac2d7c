/*
 * Holds one report record decoded from JSON by Moshi, where missing fields fall back to zero,
 * empty or null, and the status is checked against the codes in the companion object.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 举报记录。 */
@JsonClass(generateAdapter = false)
data class ReportData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "user_id") val userId: Long = 0L,
    @Json(name = "work_id") val workId: Long = 0L,
    @Json(name = "report_type") val reportType: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "contact") val contact: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "updated_at") val updatedAt: String = "",
    @Json(name = "work") val work: ReportWorkBriefData? = null,
) {
    /**
     * Status codes for comparing against status; the default status of 0 matches none of them.
     */
    companion object {
        const val STATUS_PENDING = 1
        const val STATUS_ACCEPTED = 2
        const val STATUS_WITHDRAWN = 3
    }
}
