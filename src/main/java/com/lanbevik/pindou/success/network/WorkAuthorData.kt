/*
 * Describes an author by id, nickname and avatar URL; WishData nests it under its author key.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WorkAuthorData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar_url") val avatarUrl: String = ""
)
