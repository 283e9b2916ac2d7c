/*
 * Holds one attribution event to send, with Moshi's @Json names mapping its snake_case JSON keys
 * onto camelCase properties.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only outer_action_id, action_time and action_type must be given; the rest default to empty
 * strings, an empty map or null.
 */
@JsonClass(generateAdapter = false)
data class AttributionEventRequest(
    @Json(name = "outer_action_id") val outerActionId: String,
    @Json(name = "action_time") val actionTime: Long,
    @Json(name = "action_type") val actionType: String,
    @Json(name = "custom_action") val customAction: String = "",
    @Json(name = "action_param") val actionParam: Map<String, Any> = emptyMap(),
    @Json(name = "value") val value: Long? = null,
    @Json(name = "hash_android_id") val hashAndroidId: String = "",
    @Json(name = "hash_oaid") val hashOaid: String = "",
    @Json(name = "click_id") val clickId: String = ""
)
