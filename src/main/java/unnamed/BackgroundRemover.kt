package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.seltabex.bgeraser.BackgroundEraser

/**
 * Background removal as the cropper and the Q-version flow call it: the bundled U2Net eraser
 * (com.seltabex.bgeraser), opened for one image and closed again.
 */
object BackgroundRemover {
    /** [bitmap] with its background made transparent; a failed removal comes back as a failure. */
    suspend fun setTransparentBackground(context: Context, bitmap: Bitmap): Result<Bitmap> =
        BackgroundEraser(context).use { it.clearBackground(bitmap) }
}
