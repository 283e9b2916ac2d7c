package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * The crop box of the image cropper. offset and size are fractions of the image (Size(1, 1) at
 * Offset.Zero is the whole image); rotation is in degrees, zoom is at least 1 and pan is the shift
 * of the zoomed image as a fraction of its size. removeBackground sends the crop through
 * background removal.
 */
data class CropState(
    val ratioLabel: String,
    val offset: Offset,
    val size: Size,
    val rotation: Float = 0f,
    val flipH: Boolean = false,
    val flipV: Boolean = false,
    val zoom: Float = 1f,
    val pan: Offset = Offset.Zero,
    val removeBackground: Boolean = false
)
