package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创作数据
 */
@JsonClass(generateAdapter = false)
data class WorkData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "work_type") val workType: Int = 0,
    @Json(name = "source_type") val sourceType: Int = 0,
    @Json(name = "unlock_price") val unlockPrice: Int = 0,
    @Json(name = "bead_count") val beadCount: Int = 0,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "collect_count") val collectCount: Int = 0,
    @Json(name = "comment_count") val commentCount: Int = 0,
    @Json(name = "view_count") val viewCount: Int = 0,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "allow_remix") val allowRemix: Boolean = true,
    @Json(name = "allow_relax") val allowRelax: Boolean = true,
    @Json(name = "tags") val tags: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "published_at") val publishedAt: String? = null,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "categories") val categories: List<WorkCategoryData> = emptyList(),
    @Json(name = "files") val files: List<WorkFileData> = emptyList(),
    @Json(name = "pattern") val pattern: PatternData? = null,
    @Json(name = "author") val author: WorkAuthorData? = null
)
