package unnamed

import android.content.Context
import android.net.Uri
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import java.io.File

/**
 * Copies an image the user picked into the editor's private import directory, so the editor and
 * the saved drafts keep a file path that stays readable.
 */
object PickedImageFiles {
    /**
     * Returns the absolute path of the copy, named import_<millis>.<ext>, or null when the image
     * cannot be read or is empty.
     */
    @JvmStatic
    fun resolvePath(context: Context, uri: Uri): String? = runCatching {
        val mimeType = context.contentResolver.getType(uri).orEmpty()
        val extension = when {
            mimeType.contains("png", ignoreCase = true) -> "png"
            mimeType.contains("webp", ignoreCase = true) -> "webp"
            else -> "jpg"
        }
        val dest = File(AppPrivateDirectories.editorImports(context), "import_${System.currentTimeMillis()}.$extension")
        context.contentResolver.openInputStream(uri)?.use { input ->
            runCatching {
                dest.outputStream().use { output ->
                    input.copyTo(output)
                }
            }.onFailure { dest.delete() }.getOrThrow()
        } ?: error("image read failed")
        if (dest.length() > 0L) {
            dest.absolutePath
        } else {
            dest.delete()
            null
        }
    }.getOrNull()
}
