/*
 * A generic response envelope with a status code, message, time and typed data, where every field
 * has a default when absent; generateAdapter is false, so Moshi does not generate an adapter for
 * it.
 */
package com.lanbevik.base.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ApiResponse<T>(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "time")
    val time: String = "",
    @Json(name = "data")
    val data: T? = null,
)
