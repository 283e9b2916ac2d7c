package unnamed

import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity

/**
 * Builds the bead pattern of a saved draft: the visible canvas layers are merged as the editor's
 * colour statistics merge them (an earlier layer wins where both hold a bead), each code takes the
 * colour saved in its layer's snapshot, else the palette colour, else light grey, and the colours
 * are listed by count, largest first.
 */
fun buildPatternFromDraft(draft: DraftEntity): BeadPattern {
    val width = draft.width.coerceAtLeast(1)
    val height = draft.height.coerceAtLeast(1)
    val codes = arrayOfNulls<String>(width * height)
    val hexByCode = LinkedHashMap<String, String>()
    CanvasLayerSerializer.deserialize(draft.serializedLayers, width * height)
        .filter { it.isVisible && it.isCanvasType }
        .forEach { layer ->
            for (index in 0 until minOf(codes.size, layer.pixelData.size)) {
                val code = layer.pixelData[index]
                if (code.isEmpty() || codes[index] != null) continue
                codes[index] = code
                if (code !in hexByCode) {
                    hexByCode[code] = layer.colorSnapshot[code]
                        ?: CanvasEditor.findColorByCode(code)?.hex
                        ?: "#DCDCDC"
                }
            }
        }
    val colorByCode = hexByCode.mapValues { (_, hex) ->
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.LightGray)
    }
    val counts = LinkedHashMap<String, Int>()
    val pixels = ArrayList<BeadCell>()
    codes.forEachIndexed { index, code ->
        if (code != null) {
            counts[code] = (counts[code] ?: 0) + 1
            pixels.add(BeadCell(index % width, index / width, colorByCode.getValue(code).value.toLong(), code, hexByCode.getValue(code)))
        }
    }
    val colors = counts.entries.sortedByDescending { it.value }.map { (code, count) ->
        PreviewColorItem(count, code, CanvasEditor.findColorByCode(code)?.name ?: code, colorByCode.getValue(code).value.toLong(), hexByCode.getValue(code))
    }
    return BeadPattern(draft.title, width, height, pixels, colors)
}
