/*
 * Builds one light and one dark Material 3 color scheme that share the same primary, secondary and
 * tertiary colors and differ only in background, surface and their on-colors. MyApplicationTheme
 * picks one from its darkTheme flag and applies it along with the app typography.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DarkColorScheme =
  darkColorScheme(
    primary = ThemeColors.primary(),
    onPrimary = Color.White,
    secondary = ThemeColors.secondary(),
    onSecondary = Color.White,
    tertiary = ThemeColors.tertiary(),
    background = ThemeColors.darkBackground,
    onBackground = ThemeColors.darkOnSurface,
    surface = ThemeColors.darkSurface,
    onSurface = ThemeColors.darkOnSurface,
  )

val LightColorScheme =
  lightColorScheme(
    primary = ThemeColors.primary(),
    onPrimary = Color.White,
    secondary = ThemeColors.secondary(),
    onSecondary = Color.White,
    tertiary = ThemeColors.tertiary(),
    background = ThemeColors.lightBackground,
    onBackground = ThemeColors.lightOnSurface,
    surface = ThemeColors.lightSurface,
    onSurface = ThemeColors.lightOnSurface,
  )

@Composable
fun MyApplicationTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  val colorScheme =
    when {
      // The choice rests on the flag alone. The default reads the system dark setting during
      // composition, so a change there picks the other scheme.
      darkTheme -> DarkColorScheme
      else -> LightColorScheme
    }

  MaterialTheme(colorScheme = colorScheme, typography = AppTypography.appTypography, content = content)
}
