/*
 * Maps the top-level JSON of a partner animation onto one immutable value: a schema version
 * (default 1), a canvas, lists of parts and actions, and render settings, each read from its
 * snake_case key.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi builds no code-generated adapter for this class.
 */
@JsonClass(generateAdapter = false)
data class PartnerAnimationDocument(
    @Json(name = "schema_version") val schemaVersion: Int = 1,
    @Json(name = "canvas") val canvas: PartnerAnimationCanvas = PartnerAnimationCanvas(),
    @Json(name = "parts") val parts: List<PartnerAnimationPart> = emptyList(),
    @Json(name = "actions") val actions: List<PartnerAnimationAction> = emptyList(),
    @Json(name = "render") val render: PartnerRenderSettings = PartnerRenderSettings()
)
