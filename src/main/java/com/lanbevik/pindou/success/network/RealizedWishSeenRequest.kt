package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 标记许愿兑现为已读请求。
 */
@JsonClass(generateAdapter = false)
data class RealizedWishSeenRequest(
    @Json(name = "realized_wish_id") val realizedWishId: Long
)
