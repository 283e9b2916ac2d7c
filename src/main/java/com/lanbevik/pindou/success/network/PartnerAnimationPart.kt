/*
 * Describes one part of a partner animation read from JSON: its position and size, the pivot it
 * turns about, base rotation and flips, joint mask radius and mask strokes, draw order, visibility
 * and the source region it takes its image from.
 */
package com.lanbevik.pindou.success.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the declared defaults, an entry that sets no keys becomes a visible 1x1 part at the origin
 * with role CUSTOM_PART, an empty id and parent id, no rotation, flip or mask, and z-index 0.
 */
@JsonClass(generateAdapter = false)
data class PartnerAnimationPart(
    @Json(name = "id") val id: String = "",
    @Json(name = "role") val role: String = "CUSTOM_PART",
    @Json(name = "parent_id") val parentId: String = "",
    @Json(name = "x") val x: Float = 0f,
    @Json(name = "y") val y: Float = 0f,
    @Json(name = "width") val width: Float = 1f,
    @Json(name = "height") val height: Float = 1f,
    @Json(name = "pivot_x") val pivotX: Float = 0f,
    @Json(name = "pivot_y") val pivotY: Float = 0f,
    @Json(name = "base_rotation") val baseRotation: Float = 0f,
    @Json(name = "flip_x") val flipX: Boolean = false,
    @Json(name = "flip_y") val flipY: Boolean = false,
    @Json(name = "joint_mask_radius") val jointMaskRadius: Float = 0f,
    @Json(name = "mask_strokes") val maskStrokes: List<PartnerMaskStroke> = emptyList(),
    @Json(name = "z_index") val zIndex: Int = 0,
    @Json(name = "visible") val visible: Boolean = true,
    @Json(name = "source_rect") val sourceRect: PartnerSourceRect = PartnerSourceRect()
)
