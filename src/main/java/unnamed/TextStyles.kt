package unnamed

import androidx.compose.ui.text.TextStyle

/** The text style used where no other is given. */
object TextStyles {
    @JvmField
    val defaultStyle = TextStyle.Default
}
