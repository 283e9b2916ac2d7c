package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PatternInput
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.PublishWorkRequest
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.network.WorkFileInput
import com.lanbevik.pindou.success.network.WorkTagData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Publishing a local draft as a community work (发布作品): the draft's flattened pattern JSON
// (PublishDraftTask's export kind) and its cover go to OSS, then the work is sent to the API.

/** The tags the publish form offers until the backend's tag list has arrived (or when it fails). */
@JvmField
val presetTags: List<WorkTagData> = listOf("原创", "可爱", "像素风", "动漫", "游戏", "节日", "小动物", "美食")
    .mapIndexed { index, name -> WorkTagData(id = index + 1L, name = name, sortOrder = index + 1) }

/** One bead of a flattened pattern: its cell, its colour code, and that colour as hex and RGB. */
class PixelEntry(
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val code: String,
    @JvmField val hex: String,
    @JvmField val red: Int,
    @JvmField val green: Int,
    @JvmField val blue: Int,
)

/** The draft's beads, merged over its visible layers as [buildPatternFromDraft] merges them, row by row. */
fun buildPixelList(draft: DraftEntity): ArrayList<PixelEntry> {
    val pixels = ArrayList<PixelEntry>()
    for (cell in buildPatternFromDraft(draft).pixels) {
        val color = Color(cell.color.toULong())
        pixels.add(
            PixelEntry(
                cell.x, cell.y, cell.code, cell.hex,
                (color.red * 255).toInt(), (color.green * 255).toInt(), (color.blue * 255).toInt(),
            )
        )
    }
    return pixels
}

/**
 * Publishes [draft]: its pattern JSON and a cover image are written into [workDir] and uploaded,
 * then the work is created with the form's values. [sourceType] is the form's key ("original",
 * "secondary" or "reprint"); [isAuthorized] is null for an original work. Returns the new work.
 */
suspend fun publishWork(
    workDir: File,
    draft: DraftEntity,
    title: String,
    description: String,
    sourceType: String,
    originalAuthor: String,
    isAuthorized: Boolean?,
    authProof: String,
    allowRemix: Boolean,
    allowCommercial: Boolean,
    allowRelax: Boolean,
    tags: String,
): WorkData {
    @Suppress("UNCHECKED_CAST")
    val jsonFile = withContext(
        Dispatchers.IO,
        PublishDraftTask(draft, title, description, workDir, "publish_${draft.id}.json", null, 6) as suspend CoroutineScope.() -> File,
    )
    val pattern = buildPatternFromDraft(draft)
    val cover = renderPatternPreview(pattern).asAndroidBitmap()
    // One bead is one pixel of the preview; the cover scales it up without smoothing.
    val scale = (720 / maxOf(cover.width, cover.height)).coerceAtLeast(1)
    val coverFile = withContext(Dispatchers.IO) {
        val scaled = Bitmap.createScaledBitmap(cover, cover.width * scale, cover.height * scale, false)
        File(workDir, "publish_${draft.id}.png").also { file ->
            file.outputStream().use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
    val coverUpload = PindouRepository.uploadToAliyun(coverFile, "png", "image/png", PindouRepository.OSS_DIR_PRODUCT_COVER)
    val jsonUpload = PindouRepository.uploadToAliyun(jsonFile, "json", "application/json", PindouRepository.OSS_DIR_PIXEL_DATA)
    val request = PublishWorkRequest(
        title = title,
        description = description,
        coverUrl = coverUpload.url,
        workType = PublishWorkRequest.WORK_TYPE_PATTERN,
        sourceType = when (sourceType) {
            "secondary" -> PublishWorkRequest.SOURCE_TYPE_DERIVATIVE
            "reprint" -> PublishWorkRequest.SOURCE_TYPE_REPOST
            else -> PublishWorkRequest.SOURCE_TYPE_ORIGINAL
        },
        beadCount = pattern.pixels.size,
        originalAuthor = originalAuthor,
        isAuthorized = isAuthorized,
        authProofUrl = authProof,
        allowRemix = allowRemix,
        allowCommercial = allowCommercial,
        allowRelax = allowRelax,
        tags = tags,
        files = listOf(
            WorkFileInput(WorkFileInput.FILE_TYPE_IMAGE, coverUpload.url, coverUpload.ossKey, "image/png", coverFile.length(), 0),
        ),
        pattern = PatternInput(
            jsonUrl = jsonUpload.url,
            jsonOssKey = jsonUpload.ossKey,
            paletteBrandId = ActiveBrandPalette.id.value,
            colorCount = pattern.colors.size,
            totalBeads = pattern.pixels.size,
            gridRows = draft.height,
            gridColumns = draft.width,
            previewWidth = cover.width * scale,
            previewHeight = cover.height * scale,
        ),
    )
    return PindouRepository.publishWork(request)
}
