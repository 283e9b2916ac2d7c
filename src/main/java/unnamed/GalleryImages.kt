package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * Copies [file] into the shared pictures as [displayName], typed by [extension] ("image/jpeg" when
 * the type is unknown); true once every byte is written. From API 29 the entry goes under
 * Pictures/拼豆呗 and stays pending, hidden from other apps, until it is written, as ImageSaveTask
 * saves the Q-version images.
 */
fun saveImageToGallery(context: Context, displayName: String, file: File, extension: String): Boolean {
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT)) ?: "image/jpeg"
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= 29) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/拼豆呗")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    try {
        val output = resolver.openOutputStream(uri) ?: run {
            resolver.delete(uri, null, null)
            return false
        }
        output.use { stream -> file.inputStream().use { it.copyTo(stream) } }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        throw e
    }
    if (Build.VERSION.SDK_INT >= 29) {
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    }
    return true
}
