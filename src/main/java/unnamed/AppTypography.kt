package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Source form of AppTypography.java (whose TextStyle constructor takes value-class parameters that
 * Java can't pass). Only bodyLarge is overridden: default font family, normal weight, 16sp size,
 * 0.5sp letter spacing and 24sp line height.
 */
object AppTypography {
    @JvmField
    val appTypography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
        ),
    )
}
