/*
 * Carries one server record of a user's per-feature usage counts for one usage date, with Moshi
 * mapping the snake_case JSON keys onto camelCase properties.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = false turns off generated adapters for this class; since every property has a
 * default, a field missing from the JSON stays 0 or an empty string, and dates stay unparsed
 * strings.
 */
@JsonClass(generateAdapter = false)
data class UserFeatureUsageData(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "template_save_draft_used") val templateSaveDraftUsed: Int = 0,
    @Json(name = "view_drawing_used") val viewDrawingUsed: Int = 0,
    @Json(name = "export_drawing_used") val exportDrawingUsed: Int = 0,
    @Json(name = "bead_plan_used") val beadPlanUsed: Int = 0,
    @Json(name = "enter_editor_used") val enterEditorUsed: Int = 0,
    @Json(name = "free_destroy_used") val freeDestroyUsed: Int = 0,
    @Json(name = "enter_editor_bonus") val enterEditorBonus: Int = 0,
    @Json(name = "usage_date") val usageDate: String = "",
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "updated_at") val updatedAt: String = ""
)
