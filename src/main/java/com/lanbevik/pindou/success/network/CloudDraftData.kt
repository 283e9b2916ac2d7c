/*
 * Describes one draft as the cloud returns it, mapping snake_case JSON keys onto Kotlin
 * properties. Every property has a default, so the class can be built with no arguments.
 * Timestamps come in two shapes: deviceUpdatedAt is a number, while createdAt and updatedAt stay
 * strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi's code generator skips this class, so parsing needs a
 * reflective adapter on the Moshi instance.
 */
@JsonClass(generateAdapter = false)
data class CloudDraftData(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "user_id") val userId: Long = 0L,
    @Json(name = "client_draft_id") val clientDraftId: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "width") val width: Int = 0,
    @Json(name = "height") val height: Int = 0,
    @Json(name = "is_finished") val isFinished: Boolean = false,
    @Json(name = "is_pinned") val isPinned: Boolean = false,
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "cover_oss_key") val coverOssKey: String = "",
    @Json(name = "archive_url") val archiveUrl: String = "",
    @Json(name = "archive_oss_key") val archiveOssKey: String = "",
    @Json(name = "recent_color_codes") val recentColorCodes: String = "",
    @Json(name = "content_hash") val contentHash: String = "",
    @Json(name = "file_size") val fileSize: Long = 0L,
    @Json(name = "device_updated_at") val deviceUpdatedAt: Long = 0L,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "updated_at") val updatedAt: String = "",
)
