package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the image at [url] into the editor's imports on the IO dispatcher and returns its local path. */
suspend fun saveImage(context: Context, url: String): String =
    withContext(Dispatchers.IO, ImageSaveTask(url, context, null, 1) as suspend CoroutineScope.() -> String)

/** Saves the picture at [path] into the album (Pictures/拼豆呗); false when it could not. */
suspend fun saveBitmapToAlbum(context: Context, path: String): Boolean =
    withContext(Dispatchers.IO, ImageSaveTask(context, path, null, 0) as suspend CoroutineScope.() -> Boolean)
