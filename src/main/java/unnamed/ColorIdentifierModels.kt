package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.data.BeadColor

/**
 * Values of the colour identifier screen (ColorIdentifierComposables.kt).
 */

/** The picked pixel [x], [y] of the bitmap and its red, green and blue. */
data class PixelSample(val x: Int, val y: Int, val r: Int, val g: Int, val b: Int)

/** A palette colour ranked against the sample: its [distance] and [similarity] in percent. */
data class ColorStat(val color: BeadColor, val distance: Double, val similarity: Double)

/** A colour label placed on pixel [x], [y], drawn [offset] away from it. */
data class ColorLabel(val x: Int, val y: Int, val color: BeadColor, val offset: Offset)

/** A palette offered for matching. */
data class PaletteItem(val id: String, val name: String, val desc: String, val colors: List<BeadColor>)

/** The screen's accent: the app's accent colour. */
val AccentColor = ThemeColors.accent

/** Border of a colour label bubble. */
val BubbleBorderColor = Color.Black.copy(alpha = 0.12f)
