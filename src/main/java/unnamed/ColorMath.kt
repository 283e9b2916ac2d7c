package unnamed

import kotlin.math.cbrt
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * sRGB to CIE L*a*b* conversion and the colour difference used to match bead colours.
 */
object ColorMath {
    private const val WHITE_X = 0.95047
    private const val WHITE_Y = 1.0
    private const val WHITE_Z = 1.08883

    /** Converts 0..255 sRGB components to Lab (D65). */
    fun fromRgb(r: Int, g: Int, b: Int): LabColor {
        val lr = linear(r)
        val lg = linear(g)
        val lb = linear(b)
        val x = (lr * 0.4124 + lg * 0.3576 + lb * 0.1805) / WHITE_X
        val y = (lr * 0.2126 + lg * 0.7152 + lb * 0.0722) / WHITE_Y
        val z = (lr * 0.0193 + lg * 0.1192 + lb * 0.9505) / WHITE_Z
        val fx = pivot(x)
        val fy = pivot(y)
        val fz = pivot(z)
        return LabColor(116.0 * fy - 16.0, 500.0 * (fx - fy), 200.0 * (fy - fz))
    }

    /** CIE76 colour difference: the Euclidean distance in Lab. */
    fun distance(first: LabColor, second: LabColor): Double {
        val dl = first.l - second.l
        val da = first.a - second.a
        val db = first.b - second.b
        return sqrt(dl * dl + da * da + db * db)
    }

    private fun linear(component: Int): Double {
        val c = component.coerceIn(0, 255) / 255.0
        return if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
    }

    private fun pivot(t: Double): Double =
        if (t > 216.0 / 24389.0) cbrt(t) else (24389.0 / 27.0 * t + 16.0) / 116.0
}
