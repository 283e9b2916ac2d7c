/*
 * Holds a short actor profile, with a numeric id, nickname and avatar URL, mapped from snake_case
 * JSON keys.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MessageActorBriefData(
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "nickname")
    val nickname: String = "",

    @Json(name = "avatar_url")
    val avatarUrl: String = "",
)
