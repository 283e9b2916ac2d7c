package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Compose members that take or return value classes (Dp, Color, ...), for Java callers, which
 * can't reach them under their compiled names. Dp values are passed as floats in dp.
 */
object ValueClassInterop {
    /** [arrangement].spacedBy([space] dp). */
    @JvmStatic
    fun spacedBy(arrangement: Arrangement, space: Float): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space.dp)

    /** [dp] dp in pixels at [density]. */
    @JvmStatic
    fun dpToPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    /** The packed Compose colour [color] (as Java holds colours) as an ARGB int. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The packed Compose colour [color] boxed as a Color, as a state or a collection holds it. */
    @JvmStatic
    fun boxColor(color: Long): Any = Color(color.toULong())
}
