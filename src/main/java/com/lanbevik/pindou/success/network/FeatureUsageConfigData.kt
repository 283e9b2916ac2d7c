package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 功能使用限制配置数据。
 */
@JsonClass(generateAdapter = false)
data class FeatureUsageConfigData(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "config_key")
    val configKey: String = "",

    @Json(name = "template_save_draft_limit")
    val templateSaveDraftLimit: Int = 0,
    @Json(name = "view_drawing_limit")
    val viewDrawingLimit: Int = 0,
    @Json(name = "export_drawing_limit")
    val exportDrawingLimit: Int = 0,
    @Json(name = "bead_plan_limit")
    val beadPlanLimit: Int = 0,
    @Json(name = "enter_editor_limit")
    val enterEditorLimit: Int = 0,
    @Json(name = "free_destroy_limit")
    val freeDestroyLimit: Int = 0,

    @Json(name = "template_save_draft_enabled")
    val templateSaveDraftEnabled: Boolean = false,
    @Json(name = "view_drawing_enabled")
    val viewDrawingEnabled: Boolean = false,
    @Json(name = "export_drawing_enabled")
    val exportDrawingEnabled: Boolean = false,
    @Json(name = "bead_plan_enabled")
    val beadPlanEnabled: Boolean = false,
    @Json(name = "enter_editor_enabled")
    val enterEditorEnabled: Boolean = true,
    @Json(name = "free_destroy_enabled")
    val freeDestroyEnabled: Boolean = false,

    @Json(name = "template_save_draft_reset_daily")
    val templateSaveDraftResetDaily: Boolean = true,
    @Json(name = "view_drawing_reset_daily")
    val viewDrawingResetDaily: Boolean = true,
    @Json(name = "export_drawing_reset_daily")
    val exportDrawingResetDaily: Boolean = true,
    @Json(name = "bead_plan_reset_daily")
    val beadPlanResetDaily: Boolean = true,
    @Json(name = "enter_editor_reset_daily")
    val enterEditorResetDaily: Boolean = true,
    @Json(name = "free_destroy_reset_daily")
    val freeDestroyResetDaily: Boolean = true,
    @Json(name = "reset_daily")
    val resetDaily: Boolean = true,

    @Json(name = "created_at")
    val createdAt: String = "",
    @Json(name = "updated_at")
    val updatedAt: String = "",
)
