package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Value object for a zoom and a pan. The no-argument form is the identity, with scale 1 and zero
 * pan. (Source form of ImageTransform.java, whose packed-long pan Kotlin callers can't read as an
 * Offset.)
 */
data class ImageTransform(val scale: Float = 1f, val pan: Offset = Offset.Zero)
