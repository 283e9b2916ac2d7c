/*
 * Describes one file to send as JSON through Moshi, where callers must give fileType and url and
 * the other properties fall back to empty or zero.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WorkFileInput(
    @Json(name = "file_type") val fileType: Int,
    @Json(name = "url") val url: String,
    @Json(name = "oss_key") val ossKey: String = "",
    @Json(name = "mime_type") val mimeType: String = "",
    @Json(name = "file_size") val fileSize: Long = 0L,
    @Json(name = "sort_order") val sortOrder: Int = 0,
) {
    /**
     * These are the named values for fileType, numbered 1 to 4.
     */
    companion object {
        const val FILE_TYPE_IMAGE = 1
        const val FILE_TYPE_VIDEO = 2
        const val FILE_TYPE_PATTERN = 3
        const val FILE_TYPE_AUTH_PROOF = 4
    }
}
