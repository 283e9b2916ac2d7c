/*
 * Downloads every image URL of a member activity into the member materials directory, one at a
 * time. Each download runs on the IO dispatcher, is copied into the device gallery under a
 * numbered name, and the downloaded file is then deleted. A separate routine drives a timed
 * show/hide cycle over a list by writing into Compose state, so the UI observing that state
 * follows the timing.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.MemberActivityData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MemberImageSaveCoroutine {
    suspend fun saveImages(data: MemberActivityData, context: Context) {
        if (data.imageUrls.isEmpty()) {
            // require(false) throws IllegalArgumentException, so an empty list fails the call
            // instead of returning silently.
            require(false) { "该案例暂无图片" }
        }
        val materialsDir = AppPrivateDirectories.memberMaterials(context)
        // The extension comes from the last path segment with any query cut off. It keeps the text
        // after the last dot only if that is 2 to 5 characters long, otherwise it uses "jpg". For
        // example "a.png" gives "png", and "photo" gives "jpg".
        data.imageUrls.forEachIndexed { index, url ->
            val extension = Uri.parse(url).lastPathSegment
                ?.substringBefore('?')
                ?.substringAfterLast('.', "jpg")
                ?.takeIf { it.length in 2..5 }
                ?: "jpg"
            // The index is 1-based and the millisecond timestamp keeps names distinct across
            // repeated saves.
            val fileName = "member-${data.id}-${index + 1}-${System.currentTimeMillis()}.$extension"
            val file = withContext(Dispatchers.IO) {
                (DownloadOrSplashCoroutine(url, materialsDir, fileName, true, null) as suspend CoroutineScope.() -> File)(this)
            }
            try {
                // check throws IllegalStateException when the gallery save returns false, which
                // ends the loop so later images are not saved.
                check(saveImageToGallery(context, "拼豆呗-会员素材-${data.id}-${index + 1}.$extension", file, extension)) { "保存到相册失败" }
            } finally {
                // Runs whether or not the gallery save succeeded, so the downloaded copy never
                // stays in the materials directory.
                file.delete()
            }
        }
    }

    /**
     * Hides first, waits 15 s, then shows each index for 3 s. With 3 items that is 15 + 9 s plus
     * two random gaps.
     */
    suspend fun cycleIndices(list: List<SavedWorkItem>, state: MutableState<Boolean>, intState: MutableIntState) {
        state.value = false
        // An empty list leaves the flag false and returns without any delay.
        if (list.isEmpty()) return
        delay(15000)
        for (index in list.indices) {
            intState.intValue = index
            state.value = true
            delay(3000)
            state.value = false
            // Random pause between items, skipped after the last one
            if (index < list.lastIndex) delay((5000L..30000L).random())
        }
    }
}
