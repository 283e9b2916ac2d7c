/*
 * Request body for publishing a work. Each property is sent under the snake_case key named in its
 * @Json annotation, and every field except title and coverUrl has a default, so callers can pass
 * only what differs.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 发布作品请求。
 */
@JsonClass(generateAdapter = false)
data class PublishWorkRequest(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String = "",
    @Json(name = "cover_url") val coverUrl: String,
    @Json(name = "work_type") val workType: Int = WORK_TYPE_POST,
    @Json(name = "source_type") val sourceType: Int = SOURCE_TYPE_ORIGINAL,
    @Json(name = "bead_count") val beadCount: Int = 0,
    @Json(name = "original_author") val originalAuthor: String = "",
    @Json(name = "is_authorized") val isAuthorized: Boolean? = null,
    @Json(name = "auth_proof_url") val authProofUrl: String = "",
    @Json(name = "allow_remix") val allowRemix: Boolean = false,
    @Json(name = "allow_commercial") val allowCommercial: Boolean = true,
    @Json(name = "allow_relax") val allowRelax: Boolean = false,
    @Json(name = "unlock_price") val unlockPrice: Int = 0,
    @Json(name = "tags") val tags: String = "",
    @Json(name = "files") val files: List<WorkFileInput> = emptyList(),
    @Json(name = "pattern") val pattern: PatternInput? = null
) {
    /**
     * Integer codes written into workType and sourceType, so the JSON carries plain numbers.
     */
    companion object {
        /**
         * Default for workType when the caller passes none.
         */
        const val WORK_TYPE_POST = 1
        const val WORK_TYPE_PATTERN = 2

        /**
         * Default for sourceType, so a request is marked original unless the caller says
         * otherwise.
         */
        const val SOURCE_TYPE_ORIGINAL = 1
        const val SOURCE_TYPE_DERIVATIVE = 2
        const val SOURCE_TYPE_REPOST = 3
    }
}
