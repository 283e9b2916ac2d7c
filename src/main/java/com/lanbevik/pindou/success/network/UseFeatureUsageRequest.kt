/*
 * Moshi-mapped request body naming one feature_type, with companion constants supplying the known
 * type strings.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UseFeatureUsageRequest(
    @Json(name = "feature_type")
    val featureType: String
) {
    /**
     * featureType is a plain String, so nothing forces callers to pass one of these constants.
     */
    companion object {
        const val FREE_DESTROY = "free_destroy"
        const val ENTER_EDITOR = "enter_editor"
        const val EXPORT_DRAWING = "export_drawing"
        const val VIEW_DRAWING = "view_drawing"
        const val TEMPLATE_SAVE_DRAFT = "template_save_draft"
        const val BEAD_PLAN = "bead_plan"
    }
}
