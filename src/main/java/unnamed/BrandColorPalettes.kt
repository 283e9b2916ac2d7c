/*
 * Holds the app-wide brand colours as five Compose states plus a selected palette name. They start
 * equal to the first of six fixed named palettes. selectPalette copies one palette's five colours
 * and its name into those states, so any composable reading them recomposes with the new set.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

object BrandColorPalettes {
    val primaryColor = mutableStateOf(Color(0xFFFF6B8A))
    val secondaryColor = mutableStateOf(Color(0xFFFF94AC))
    val tertiaryColor = mutableStateOf(Color(0xFFD84968))
    val containerColor = mutableStateOf(Color(0xFF2EC4B6))
    val surfaceColor = mutableStateOf(Color(0xFFFF9F1C))

    /**
     * The list is read-only, so the six palettes stay fixed at runtime; selection only copies
     * values out of an entry.
     */
    val palettes = listOf(
        ColorPalette("樱桃粉", Color(0xFFFF6B8A), Color(0xFFFF94AC), Color(0xFFD84968), Color(0xFF2EC4B6), Color(0xFFFF9F1C)),
        ColorPalette("活力橙", Color(0xFFFF9F1C), Color(0xFFFFBD59), Color(0xFFE07A0F), Color(0xFF38B000), Color(0xFF8338EC)),
        ColorPalette("天空蓝", Color(0xFF3A86FF), Color(0xFF70A1FF), Color(0xFF1B60D4), Color(0xFFFF007F), Color(0xFFFFBE0B)),
        ColorPalette("薄荷绿", Color(0xFF2EC4B6), Color(0xFF7BE5DA), Color(0xFF1E9B8F), Color(0xFFFF6B8A), Color(0xFFFF9F1C)),
        ColorPalette("高雅紫", Color(0xFF8338EC), Color(0xFFB185FF), Color(0xFF6210CC), Color(0xFF00F5D4), Color(0xFFFF006E)),
        ColorPalette("深邃黑", Color(0xFF4A4E69), Color(0xFF9A8C98), Color(0xFF22223B), Color(0xFFC9ADA7), Color(0xFFF2E9E1)),
    )

    /**
     * Starts as the first palette's name, matching the initial colour states; selectPalette writes
     * it after the five colours.
     */
    val selectedPaletteName = mutableStateOf("樱桃粉")

    /**
     * Makes [palette] the current one: its five colours go into the colour states and its name
     * becomes the selected name.
     */
    fun selectPalette(palette: ColorPalette) {
        primaryColor.value = palette.color
        secondaryColor.value = palette.secondaryColor
        tertiaryColor.value = palette.tertiaryColor
        containerColor.value = palette.containerColor
        surfaceColor.value = palette.surfaceColor
        selectedPaletteName.value = palette.name
    }
}
