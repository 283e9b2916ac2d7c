/*
 * Describes one bead color by code, name, hex string and RGB channels, and compares it with any
 * RGB triple through ColorMath.
 */
package com.lanbevik.pindou.success.data

import androidx.compose.ui.graphics.Color
import unnamed.ColorMath

data class BeadColor(
    val code: String,
    val name: String,
    val hex: String,
    val r: Int,
    val g: Int,
    val b: Int
) {
    /**
     * 计算与给定RGB颜色之间的色差距离
     */
    fun distanceTo(otherR: Int, otherG: Int, otherB: Int): Double {
        val lab1 = ColorMath.fromRgb(r, g, b)
        val lab2 = ColorMath.fromRgb(otherR, otherG, otherB)
        return ColorMath.distance(lab1, lab2)
    }

    /**
     * Builds the color from the hex string, not from r, g and b, so the two must agree; parseColor
     * throws on a malformed hex string.
     */
    fun toColor(): Color = Color(android.graphics.Color.parseColor(hex))
}
