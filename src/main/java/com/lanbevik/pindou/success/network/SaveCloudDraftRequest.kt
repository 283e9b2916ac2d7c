/*
 * Request body that saves a draft to the cloud: draft metadata, size, flags and content hash plus
 * the URLs and storage keys of its cover and archive.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only clientDraftId, title, width, height and the archive URL and key have no default; omitted
 * fields are sent as 0, false or empty strings.
 */
@JsonClass(generateAdapter = false)
data class SaveCloudDraftRequest(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "client_draft_id") val clientDraftId: String,
    @Json(name = "title") val title: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "is_finished") val isFinished: Boolean = false,
    @Json(name = "is_pinned") val isPinned: Boolean = false,
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "cover_oss_key") val coverOssKey: String = "",
    @Json(name = "archive_url") val archiveUrl: String,
    @Json(name = "archive_oss_key") val archiveOssKey: String,
    @Json(name = "recent_color_codes") val recentColorCodes: String = "",
    @Json(name = "content_hash") val contentHash: String = "",
    @Json(name = "file_size") val fileSize: Long = 0,
    @Json(name = "device_updated_at") val deviceUpdatedAt: Long = 0
)
