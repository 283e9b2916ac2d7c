package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Values and limits of the image cropper (CropImageScreen.kt).
 */

/**
 * A decoded, possibly down-sampled [bitmap] with the full-size [displayWidth] and [displayHeight]
 * of its file.
 */
data class DecodedImage(val bitmap: Bitmap, val displayWidth: Int, val displayHeight: Int)

/** One crop-box ratio preset: its [icon], its [key] ("custom", "original" or "w:h") and [label]. */
data class RatioOption(val icon: ImageVector, val key: String, val label: String)

/**
 * The longest side, in pixels, a source image is decoded at before it is cropped: 2048 on a
 * low-RAM device, else 4096.
 */
fun maxBitmapSize(context: Context): Int {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    return if (activityManager?.isLowRamDevice == true) 2048 else 4096
}
