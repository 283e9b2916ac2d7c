package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColor
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the image at [path] and turns it into a bead grid whose longer side is [targetSize]
 * cells. Each cell takes the average colour of the image pixels under it and becomes the nearest
 * colour (in Lab) of the active brand palette; a cell that is mostly transparent stays empty.
 */
class ImageDecodeTask(
    private val targetSize: Int,
    private val path: String
) : suspend (CoroutineScope) -> ImportResult {

    override suspend fun invoke(scope: CoroutineScope): ImportResult {
        val size = targetSize.coerceAtLeast(1)
        val bitmap = decode(size) ?: return ImportResult("无法读取图片", 0, 0, emptyArray())
        try {
            val srcWidth = bitmap.width
            val srcHeight = bitmap.height
            // A 400x300 image at size 72 gives a 72x54 grid.
            val width: Int
            val height: Int
            if (srcWidth >= srcHeight) {
                width = size
                height = (size.toLong() * srcHeight / srcWidth).toInt().coerceAtLeast(1)
            } else {
                height = size
                width = (size.toLong() * srcWidth / srcHeight).toInt().coerceAtLeast(1)
            }
            val palette = ActiveBrandPalette.colors.value
            if (palette.isEmpty()) return ImportResult("当前色卡没有颜色", 0, 0, emptyArray())
            val pixels = IntArray(srcWidth * srcHeight)
            bitmap.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight)
            val labCache = HashMap<String, LabColor>()
            val cells = Array(width * height) { "" }
            for (cy in 0 until height) {
                val top = cy * srcHeight / height
                val bottom = ((cy + 1) * srcHeight / height).coerceAtLeast(top + 1)
                for (cx in 0 until width) {
                    val left = cx * srcWidth / width
                    val right = ((cx + 1) * srcWidth / width).coerceAtLeast(left + 1)
                    val decision = decideCell(pixels, srcWidth, left, top, right, bottom, palette, labCache)
                    if (decision != null) cells[cy * width + cx] = decision.bead.code
                }
            }
            return ImportResult(null, width, height, cells)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Averages the block [left, right) x [top, bottom), weighting each colour by its alpha.
     * Returns null when less than half the block is covered.
     */
    private fun decideCell(
        pixels: IntArray,
        stride: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        palette: List<BeadColor>,
        labCache: HashMap<String, LabColor>
    ): CellDecision? {
        var alphaSum = 0L
        var rSum = 0L
        var gSum = 0L
        var bSum = 0L
        for (y in top until bottom) {
            for (x in left until right) {
                val c = pixels[y * stride + x]
                val a = (c ushr 24) and 0xFF
                alphaSum += a
                rSum += ((c shr 16) and 0xFF) * a
                gSum += ((c shr 8) and 0xFF) * a
                bSum += (c and 0xFF) * a
            }
        }
        val count = (right - left).toLong() * (bottom - top)
        val coverage = alphaSum / (255.0 * count)
        if (coverage < 0.5) return null
        val lab = ColorMath.fromRgb((rSum / alphaSum).toInt(), (gSum / alphaSum).toInt(), (bSum / alphaSum).toInt())
        var best = palette[0]
        var bestError = Double.MAX_VALUE
        for (color in palette) {
            val error = ColorMath.distance(lab, labCache.getOrPut(color.hex) { ColorMath.fromRgb(color.r, color.g, color.b) })
            if (error < bestError) {
                bestError = error
                best = color
            }
        }
        return CellDecision(best, lab, coverage, bestError)
    }

    /**
     * Decodes at a power-of-two sample size that keeps the longer side at least 4 pixels per cell.
     */
    private fun decode(size: Int): Bitmap? {
        if (!File(path).isFile) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val largest = maxOf(bounds.outWidth, bounds.outHeight)
        var sample = 1
        while (largest / (sample * 2) >= size * 4) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeFile(path, options)
    }
}
