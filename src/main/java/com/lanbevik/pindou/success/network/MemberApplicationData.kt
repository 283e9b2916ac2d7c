/*
 * Holds one member application record read from JSON by Moshi, mapping snake_case keys such as
 * work_link onto Kotlin properties; every property has a default, so it builds with no arguments.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to false, Moshi generates no adapter for this class, so its adapter
 * must come from another source, such as reflection.
 */
@JsonClass(generateAdapter = false)
data class MemberApplicationData(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "platform")
    val platform: Int = 0,

    @Json(name = "work_link")
    val workLink: String = "",

    @Json(name = "screenshots")
    val screenshots: List<String> = emptyList(),

    @Json(name = "member_days")
    val memberDays: Int = 0,

    @Json(name = "approved_days")
    val approvedDays: Int = 0,

    @Json(name = "status")
    val status: Int = 0,

    @Json(name = "reject_reason")
    val rejectReason: String = "",

    @Json(name = "created_at")
    val createdAt: Long = 0L,
)
