/*
 * Imports a picked image: it marks the view model as importing, looks up the display name,
 * resolves a file path on the IO dispatcher, then reports an error or passes the path to
 * importImage.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LoadImageCoroutine(editorViewModel: EditorViewModel, context: Context, uri: Uri, editToolWrapView: Boolean, useFileName: Boolean, title: Boolean) {
    editorViewModel.setImporting(true)
    editorViewModel.setErrorMessage(null)
    val queryText = context.contentResolver.query(
        uri,
        arrayOf("_display_name"),
        null,
        null,
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
    // Only text before the first dot is kept, so photo.v2.jpg becomes photo and .png gives a blank
    // name that is dropped as null.
    val substringBefore = queryText?.substringBefore('.')
    val encodeName = if (substringBefore.isNullOrBlank()) null else substringBefore

    val loadImageText = withContext(Dispatchers.IO) { PickedImageFiles.resolvePath(context, uri) }

    if (loadImageText == null) {
        editorViewModel.setImporting(false)
        editorViewModel.setErrorMessage("无法读取图片")
    } else {
        editorViewModel.setImporting(false)
        if (editToolWrapView) {
            // This import is launched on viewModelScope and not awaited, so no title is set on
            // this path.
            editorViewModel.viewModelScope.launch {
                editorViewModel.importImage(loadImageText)
            }
        } else {
            val imported = editorViewModel.importImage(loadImageText, useFileName, title)
            // The base name becomes the title only after a successful import with useFileName on
            // and title off.
            if (imported && useFileName && !title && encodeName != null) {
                editorViewModel.setTitle(encodeName)
            }
        }
    }
}
