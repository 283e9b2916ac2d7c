/*
 * Loads an image URL into a 192 by 192 ARGB_8888 bitmap through Coil. It falls back to the
 * avatar_fallback drawable when the URL is blank or loading fails or returns nothing. It returns
 * null only if that drawable is also unavailable.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LoadBitmapCoroutine(
    private val context: Context,
    private val imageUrl: String
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val size = 192
        val request = ImageRequest.Builder(context)
            .data(if (imageUrl.isBlank()) com.lanbevik.pindou.success.R.drawable.avatar_fallback else imageUrl)
            .allowHardware(false)
            .size(size, size)
            .build()
        // Errors become null, except cancellation, which is rethrown so the calling coroutine
        // still cancels.
        val loaded = runCatching {
            Coil.imageLoader(context)
                .execute(request)
                .drawable
                ?.toBitmap(width = size, height = size, config = Bitmap.Config.ARGB_8888)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        // The final copy returns an immutable bitmap.
        return (loaded
            ?: ContextCompat.getDrawable(context, com.lanbevik.pindou.success.R.drawable.avatar_fallback)
                ?.toBitmap(width = size, height = size, config = Bitmap.Config.ARGB_8888))
            ?.copy(Bitmap.Config.ARGB_8888, false)
    }
}
