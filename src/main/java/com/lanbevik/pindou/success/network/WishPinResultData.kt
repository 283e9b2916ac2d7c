/*
 * Pairs a wish id with its pinned state, read from the wish_id and is_pinned keys.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WishPinResultData(
    @Json(name = "wish_id") val wishId: Long = 0,
    @Json(name = "is_pinned") val isPinned: Boolean = false
)
