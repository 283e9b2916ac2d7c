/*
 * Each colour is a property set once, when the object is first used. Most other names, both
 * properties and functions, just return one of those values, so changing a base colour such as
 * primary, accent, background, textSecondary or defaultTint also changes every name that reads it.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. Screens read them both as properties and as calls, under the names below:
 * a warm pink brand colour with an orange accent, teal secondary and green success, on light
 * warm surfaces.
 */
object ThemeColors {
    val primary = Color(0xFFFF6B8A)
    /**
     * Primary and primary would both compile to a getter named getPrimary on the JVM, so this
     * getter is renamed to keep Java callers from clashing. Background does the same at its line.
     */
    @get:JvmName("getPrimaryUpper") val Primary = primary
    val accent = Color(0xFFFF9F1C)
    val textSecondary = Color(0xFF64748B)
    val secondaryText = textSecondary
    val hintColor = Color(0xFF94A3B8)
    val hintText = hintColor
    val background = Color(0xFFFFFBF7)
    @get:JvmName("getBackgroundUpper") val Background = background
    val pageBackground = background
    val TopBarBackground = Color(0xFFFFFEFC)
    val lightBackground = background
    val lightSurface = Color.White
    val lightOnSurface = Color(0xFF1F1F1F)
    val darkBackground = Color(0xFF121212)
    val darkSurface = Color(0xFF1E1E1E)
    val darkOnSurface = Color(0xFFF1F5F9)

    fun primary() = primary
    fun get() = primary
    fun primaryColor() = primary
    fun brand() = primary
    fun brandColor() = primary
    fun mainColor() = primary
    fun buttonColor() = primary
    fun buttonContainer() = primary
    fun selectedColor() = primary
    fun selectionColor() = primary
    fun indicatorColor() = primary
    fun centerMarkerColor() = primary
    fun gradientStart() = primary
    fun gradientEnd() = accent
    fun accent() = accent
    fun accentColor() = accent
    fun highlight() = accent
    fun highlightColor() = accent
    /**
     * The accent hue at 12% opacity, for light fills behind accent content. successTint does the
     * same with the success colour.
     */
    fun accentTint() = accent.copy(alpha = 0.12f)
    fun accentSecondary() = Color(0xFFFFD166)
    fun secondary() = Color(0xFF2EC4B6)
    /**
     * Reads secondary() rather than repeating its value, so the two names stay equal. successColor
     * and the defaultTint aliases work the same way.
     */
    fun secondOptionColor() = secondary()
    fun tertiary() = Color(0xFFFFD166)
    fun thirdOptionColor() = Color(0xFFF97316)
    fun success() = Color(0xFF06D6A0)
    fun successColor() = success()
    fun successTint() = success().copy(alpha = 0.12f)
    fun warning() = Color(0xFFD97706)
    fun buttonTextColor() = Color.White
    fun defaultTint() = Color(0xFF475569)
    fun defaultIconTint() = defaultTint()
    fun iconTint() = defaultTint()
    fun defaultColor() = defaultTint()
    fun labelColor() = textSecondary
    fun sectionTitleColor() = lightOnSurface
    fun lineColor() = Color(0xFFE2E8F0)
}
