package unnamed

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.WorkData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Downloads the pattern JSON of [work] into the work_pattern_json directory and reads it as a
 * [BeadPattern]. The url is the pattern's json_url, or else that of the work's first pattern file
 * (type 3), as the work detail's palette takes it; a work with neither throws
 * IllegalStateException without a message, so callers show their own failure text.
 */
suspend fun downloadWorkPattern(context: Context, work: WorkData): BeadPattern {
    val jsonUrl = work.pattern?.jsonUrl?.takeIf { it.isNotBlank() }
        ?: work.files.firstOrNull { it.fileType == 3 }?.url?.takeIf { it.isNotBlank() }
        ?: throw IllegalStateException()
    val target = AppPrivateDirectories.workPatternJson(context)
    val downloaded = PatternDownloader.download(jsonUrl, target)
    return withContext(Dispatchers.IO) { readWorkPattern(target, downloaded, work) }
}

/**
 * Reads the pattern file [downloaded] (resolved in [directory]). getJSONArray throws when
 * "color_usage" or "pixels" is absent, so a file without them fails the whole load.
 */
private fun readWorkPattern(directory: File, downloaded: File, work: WorkData): BeadPattern {
    val root = JSONObject(FileUtils.resolveJsonFile(downloaded, directory).readText())
    // Width falls back to the pattern's grid columns, then to 0, and is then raised to at least 1.
    // For example, a missing width with no pattern gives 0 and becomes 1.
    val width = root.optInt("width", work.pattern?.gridColumns ?: 0).coerceAtLeast(1)
    val height = root.optInt("height", work.pattern?.gridRows ?: 0).coerceAtLeast(1)
    val usage = root.getJSONArray("color_usage")
    val items = ArrayList<PreviewColorItem>()
    for (index in 0 until usage.length()) {
        val entry = usage.getJSONObject(index)
        val code = entry.optString("code").trim()
        // Entries with a blank code are dropped, so the pixels cannot refer to them.
        if (code.isBlank()) continue
        // A hex value is used as given only when it starts with "#". Otherwise it is rebuilt from
        // r, g and b, each defaulting to 220 and clamped to 0..255. For example, r=300, g=-5 with b
        // missing gives "#FF00DC".
        val hex = entry.optString("hex").takeIf { it.startsWith("#") }
            ?: String.format(
                "#%02X%02X%02X",
                entry.optInt("r", 220).coerceIn(0, 255),
                entry.optInt("g", 220).coerceIn(0, 255),
                entry.optInt("b", 220).coerceIn(0, 255),
            )
        val name = entry.optString("name")
        val count = entry.optInt("count", 0)
        // A hex value that parseColor rejects is shown as light gray, but the item keeps the
        // original hex string.
        val color = runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.LightGray)
        items.add(PreviewColorItem(count, code, name, color.value.toLong(), hex))
    }
    // Larger counts first; if codes repeat, a later item in this order replaces an earlier one
    // under the same key.
    val colors = items.sortedByDescending { it.count }
    val byCode = colors.associateBy { it.code }
    val pixelsJson = root.getJSONArray("pixels")
    val pixels = ArrayList<BeadCell>()
    for (index in 0 until pixelsJson.length()) {
        // Each pixel is an array of x, y and code. A missing x or y becomes 0.
        val pixel = pixelsJson.getJSONArray(index)
        val code = pixel.optString(2).trim()
        if (code.isBlank()) continue
        // A code not found in color_usage gets light gray and "#DCDCDC", the same text the r, g, b
        // default of 220 produces.
        val item = byCode[code]
        pixels.add(
            BeadCell(
                pixel.optInt(0, 0),
                pixel.optInt(1, 0),
                item?.color ?: Color.LightGray.value.toLong(),
                code,
                item?.hex ?: "#DCDCDC",
            ),
        )
    }
    // The JSON title takes priority over the work's title.
    return BeadPattern(root.optString("title", work.title), width, height, pixels, colors)
}
