/*
 * One class runs two kinds of work, chosen by $mode. Mode 0 renders a 256×256 thumbnail of a bead
 * plan from serialized layer JSON and caches it in BitmapCacheHolder.cache under its ThumbnailKey.
 * Mode 1 scrolls a LazyListState to the selected id. The secondary constructors pack their
 * arguments into the shared fields: mode 0 puts the key in $planId and the JSON in $itemIds, while
 * mode 1 puts the list in $planId, the state in $itemIds and the id in $canvasRows. create copies
 * every field, so each invoke works on a fresh instance.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.foundation.lazy.LazyListState
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class BeadRenderTask private constructor(
    private val `$mode`: Int,
    private val `$planId`: Any,
    private val `$itemIds`: Any,
    private val `$canvasCols`: Int,
    private val `$canvasRows`: Int,
    completion: Continuation<Any?>?
) : LoaderContinuation(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // Scroll branch progress: 0 = not started, 1 = scroll already issued
    private var label = 0

    constructor(
        planKey: ThumbnailKey,
        json: String,
        canvasCols: Int,
        canvasRows: Int,
        completion: Continuation<Any?>?
    ) : this(0, planKey, json, canvasCols, canvasRows, completion)

    constructor(
        itemIds: List<*>,
        selectedId: Int,
        state: LazyListState,
        completion: Continuation<Any?>?
    ) : this(1, itemIds, state, 0, selectedId, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return BeadRenderTask(
            `$mode`, `$planId`, `$itemIds`, `$canvasCols`, `$canvasRows`,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as BeadRenderTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (`$mode` == 0) {
            // A cache hit is returned as is and the rendering below is skipped.
            var bitmap: Bitmap? = BitmapCacheHolder.cache.get(`$planId` as ThumbnailKey) as Bitmap?
            if (bitmap == null) {
                val json = `$itemIds` as String
                val cols = `$canvasCols`
                val canvasRows = `$canvasRows`
                val cols2 = DEFAULT_INDEX
                // Empty JSON or a non-positive dimension gives a null result, and nothing is
                // cached.
                if (json.length != 0 && cols > 0 && canvasRows > 0) {
                    val layers = CanvasLayerSerializer.deserialize(json, cols * canvasRows)
                    if (!layers.isEmpty()) {
                            // For example, 20 cols × 30 rows gives 600 cells.
                            val totalCells: Int = cols * canvasRows
                        val codes = arrayOfNulls<String>(totalCells)
                        val colors = arrayOfNulls<String>(totalCells)
                        // Layers are merged cell by cell in the order this sequence yields them. A
                        // later layer's non-empty code overwrites an earlier one, and empty codes
                        // leave the cell as it was.
                        val seq = FilteredSequence(ColorKeySelector(layers, 1), true, AlphabetSource(26))
                        val it = SequenceIterator2(seq)
                        while (it.hasNext()) {
                            val layer = it.next() as CanvasLayer
                            // Limits the loop to the shorter of the grid and this layer's
                            // pixelData.
                            val minSize = Math.min(totalCells, layer.pixelData.size)
                            for (i2 in 0 until minSize) {
                                val code = layer.pixelData[i2]
                                if (code.isNotEmpty()) {
                                    codes[i2] = code
                                    // The hex comes from this layer's own colorSnapshot and may be
                                    // null.
                                    colors[i2] = layer.colorSnapshot[code]
                                }
                            }
                        }
                        val bitmap2 = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap2)
                            val paint = Paint().apply { isAntiAlias = false }
                        val cellW = cols.toFloat()
                        val cellH = canvasRows.toFloat()
                            // Square cells are sized to fit the larger dimension. For 20×30 that
                            // is min(12.8, 8.53) = 8.53.
                            val rawCellSize = Math.min(256f / cellW, 256f / cellH)
                        val cellSize = rawCellSize
                            // Centers the grid. For 20×30, offsetX = (256 − 170.67)/2 ≈ 42.67 and
                            // offsetY = 0.
                            val offsetX: Float = (256f - cellW * rawCellSize) / 2f
                        val offsetY: Float = (256f - cellH * rawCellSize) / 2f
                        val paletteColors = BeadColorPalette.colors
                        // Maps palette code to color; used when a cell has no hex.
                        val colorMap = paletteColors.associateBy(
                            { color -> color.code },
                            { color -> Color.rgb(color.r, color.g, color.b) }
                        )
                        // Each distinct hex string is parsed at most once per render.
                        val hexCache = HashMap<String, Int>()
                        for (i3 in 0 until totalCells) {
                            val code2 = codes[i3] ?: continue
                            val hex = colors[i3]
                            val colorInt: Int
                            if (hex != null && !hex.isBlank()) {
                                var cachedColor = hexCache[hex]
                                if (cachedColor == null) {
                                    val parsed = runCatching { Color.parseColor(hex) }.getOrNull()
                                    // An unparseable hex gets the fallback constant, and that is
                                    // cached too, so the hex is not parsed again.
                                    cachedColor = parsed ?: -7829368
                                    hexCache[hex] = cachedColor
                                }
                                colorInt = cachedColor
                            } else {
                                // A blank or missing hex falls back to the palette color for the
                                // code, then to the same constant.
                                colorInt = colorMap[code2] ?: -7829368
                            }
                            paint.color = colorInt
                            // Row-major layout: i3 = 45 with 20 cols gives col 5, row 2.
                            val col = i3 % cols
                            val row = i3 / cols
                            val left = offsetX + col * cellSize
                            val top = offsetY + row * cellSize
                            // The right and bottom edges come from the next cell's start, so
                            // neighbouring cells share edges without gaps.
                            canvas.drawRect(left, top, (col + 1) * cellSize + offsetX, (row + 1) * cellSize + offsetY, paint)
                        }
                        bitmap = bitmap2
                    } else {
                        bitmap = null
                    }
                } else {
                    bitmap = null
                }
                if (bitmap != null) {
                    // Only successful renders are cached; a null result is rebuilt on the next
                    // call.
                    BitmapCacheHolder.cache.put(`$planId`, bitmap)
                } else {
                    bitmap = null
                }
            }
            return bitmap
        }

        val state = `$itemIds` as LazyListState
        when (label) {
            0 -> {
                // Finds the selected id's position; a missing id (−1) becomes 0, which scrolls to
                // the first item.
                val offset = (`$planId` as List<*>).indexOf(`$canvasRows`).coerceAtLeast(0)
                // No scroll is issued when the target is already the first visible item.
                if (offset != state.firstVisibleItemIndex) {
                    label = 1
                    // Scroll offset 0 aligns the item with the top of the list.
                    val scrolled = (suspend { state.scrollToItem(offset, 0) })
                        .startCoroutineUninterceptedOrReturn(this)
                    if (scrolled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> {
                (result as? Result<*>)?.getOrThrow()
                if (result is Throwable) throw result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
