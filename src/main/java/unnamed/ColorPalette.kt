package unnamed

import androidx.compose.ui.graphics.Color

/**
 * A named brand colour set. [color] is its main colour; the five colours follow the order of
 * BrandColorPalettes' colour states (primary, secondary, tertiary, container, surface).
 */
class ColorPalette(
    val name: String,
    val color: Color,
    val secondaryColor: Color,
    val tertiaryColor: Color,
    val containerColor: Color,
    val surfaceColor: Color,
)
