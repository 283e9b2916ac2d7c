/*
 * Holds one layer's visibility, opacity, flat array of cell strings, reference-image placement and
 * string-to-string color snapshot, and can produce an independent copy of itself.
 */
package com.lanbevik.pindou.success.data

data class CanvasLayer(
    val id: String,
    val name: String,
    val isCanvasType: Boolean,
    var isVisible: Boolean = true,
    var opacity: Float = 1.0f,

    var pixelData: Array<String> = emptyArray(),

    var referenceImagePath: String? = null,
    var refUserScale: Float = 1.0f,
    var refPanX: Float = 0f,
    var refPanY: Float = 0f,

    var colorSnapshot: Map<String, String> = emptyMap()
) {
    /**
     * Fresh copies of the pixel array and snapshot map mean the copy's cell edits don't reach the
     * original, while the strings inside can be shared because they are immutable.
     */
    fun deepCopy(): CanvasLayer {
        return CanvasLayer(
            id = id, name = name, isCanvasType = isCanvasType, isVisible = isVisible, opacity = opacity,
            pixelData = pixelData.copyOf(),
            referenceImagePath = referenceImagePath, refUserScale = refUserScale, refPanX = refPanX, refPanY = refPanY,
            colorSnapshot = colorSnapshot.toMap()
        )
    }
}
