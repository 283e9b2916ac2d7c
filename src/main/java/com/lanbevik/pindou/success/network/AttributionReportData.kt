/*
 * Holds an attribution report result: a reported flag, a trace id and an outer action id.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
@JsonClass(generateAdapter = false)
data class AttributionReportData(
    @Json(name = "reported") val reported: Boolean = false,
    @Json(name = "trace_id") val traceId: String = "",
    @Json(name = "outer_action_id") val outerActionId: String = ""
)
