package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The text of Compose value classes for Java callers, which can't reach their toString under its
 * compiled name: a packed Color long prints as Color(...) does, a float as Dp(...) does.
 */
object ValueClassText {
    @JvmStatic
    fun color(value: Long): String = Color(value.toULong()).toString()

    @JvmStatic
    fun dp(value: Float): String = Dp(value).toString()
}
