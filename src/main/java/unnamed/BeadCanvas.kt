/*
 * Keeps one GestureState per bead of a pattern, converts grid cells to screen positions from scale
 * and origin, and caches the active beads in an offscreen bitmap. Callers set size, scale,
 * originX, originY and dotRadius before calling rebuildBitmap, because both drawing and hit
 * testing read them. findNearby finds active beads near a touch through nodeByKey. addNodes then
 * takes those beads off, moves them to selected, erases them from the bitmap and repaints the
 * neighbours it damaged. countState changes once per non-empty batch, so Compose recomposes.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 珠子画布: 命中检测、离屏 Bitmap 绘制和网格坐标到屏幕坐标的换算.
 */
class BeadCanvas(pattern: BeadPattern) {

    var lastOffset: Offset? = null
    var lastRadius = 0f
    var previousOffset: Offset? = null
    var previousRadius = 0f

    /**
     * One node per pattern pixel, and its list index is passed along to GestureState.
     */
    val nodes: ArrayList<GestureState> = ArrayList(pattern.pixels.mapIndexed { i, c -> GestureState(i, c) })

    /** 已经被 addNodes 取下的珠子. */
    val selected: ArrayList<GestureState> = ArrayList()

    /** count 改了就通知 Compose 重组. */
    val countState = mutableStateOf(0)

    /** 非空批次的 addNodes 调用次数. */
    val count: Int get() = countState.value

    /** 画布尺寸. */
    var size: Size = Size.Zero

    /** 每格像素大小和网格左上角的屏幕偏移. */
    var scale = 1f
    var originX = 0f
    var originY = 0f
    var dotRadius = 1f

    // pattern 的边界,用来算每个珠子在网格里的格子下标.
    val minX: Int = pattern.pixels.minOfOrNull { it.x } ?: 0
    val maxX: Int = pattern.pixels.maxOfOrNull { it.x } ?: 0
    val minY: Int = pattern.pixels.minOfOrNull { it.y } ?: 0
    /**
     * Both width and height are at least 1, even when the pattern is empty and every bound falls
     * back to 0.
     */
    val width = max(1, maxX - minX + 1)
    val height = max(1, (pattern.pixels.maxOfOrNull { it.y } ?: 0) - minY + 1)

    // (column,row) 哈希 index,邻域查询 O(1).
    val nodeByKey: Map<Long, GestureState> = nodes.associateBy { key(it.owner.x, it.owner.y) }

    // 离屏 Bitmap 缓存,上色时直接在上面局部擦除和重画.
    var bitmap: Bitmap? = null
    var imageBitmap: ImageBitmap? = null

    // 离屏频繁擦除/重画用的 Paint,这个对象全生命周期就一个,免得每次 new.
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /** 按当前 size 重建离屏 bitmap,把所有 active 的珠子画上去. */
    fun rebuildBitmap() {
        // A zero or negative size skips the rebuild, so the old bitmap stays in place.
        if (size.width <= 0 || size.height <= 0) return
        // The old bitmap is recycled before being replaced, so any ImageBitmap that still wraps it
        // must not be drawn afterwards.
        bitmap?.recycle()
        val bw = max(1, size.width.roundToInt())
        val bh = max(1, size.height.roundToInt())
        val bmp = Bitmap.createBitmap(
            bw,
            bh,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bmp)
        // Only active beads are painted, so beads already taken off stay absent after a rebuild.
        for (node in nodes.asSequence().filter { it.active }) {
            drawNode(canvas, node)
        }
        bitmap = bmp
        imageBitmap = bmp.asImageBitmap()
    }

    /** 把单颗珠画进离屏画布. */
    fun drawNode(canvas: Canvas, node: GestureState) {
        val x = node.startOffset.x
        val y = node.startOffset.y
        // 偏右下的阴影 + 填色; 格子够大时再加左上高光和中心暗点.
        fillPaint.color = Color.argb(72, 0, 0, 0)
        // The shadow offset grows with scale, so it keeps the same look at every zoom level.
        canvas.drawCircle(x + scale * 0.09f, y + scale * 0.12f, dotRadius, fillPaint)
        fillPaint.color = androidx.compose.ui.graphics.Color(node.owner.color.toULong()).toArgb()
        canvas.drawCircle(x, y, dotRadius, fillPaint)
        // Below 5 pixels per cell, the highlight and centre dot are skipped, leaving only the
        // shadow and the fill.
        if (scale >= 5f) {
            fillPaint.color = Color.argb(87, 255, 255, 255)
            canvas.drawCircle(x - dotRadius * 0.3f, y - dotRadius * 0.32f, dotRadius * 0.23f, fillPaint)
            fillPaint.color = Color.argb(51, 0, 0, 0)
            canvas.drawCircle(x, y, dotRadius * 0.28f, fillPaint)
        }
    }

    /** 命中检测: 只查触点所在格子周围的邻域,返回距离不超过 touchRadius 的 active 珠子. */
    fun findNearby(touchRadius: Float, offset: Offset): ArrayList<Pair<GestureState, Float>> {
        // 按半径换算成格子数,再多查两圈.
        val neighborRadius = (touchRadius / scale).roundToInt() + 2
        // The touch point is turned back into pattern coordinates by undoing the origin and scale,
        // then adding minX and minY, the reverse of cellOffset.
        val col0 = ((offset.x - originX) / scale).toInt() + minX
        val row0 = ((offset.y - originY) / scale).toInt() + minY
        val r = neighborRadius
        val result = ArrayList<Pair<GestureState, Float>>((2 * neighborRadius + 1) * (2 * neighborRadius + 1))
        for (i in (col0 - r)..(col0 + r)) {
            for (j in (row0 - r)..(row0 + r)) {
                // Empty cells have no entry in the map and are skipped.
                val node = nodeByKey[key(i, j)] ?: continue
                if (!node.active) continue
                val d = hypot(
                    (node.startOffset.x - offset.x).toDouble(),
                    (node.startOffset.y - offset.y).toDouble(),
                ).toFloat()
                // The distance is measured to the bead centre, not to the cell. The result is
                // unordered and carries each distance for the caller.
                if (d <= touchRadius) result.add(Pair(node, d))
            }
        }
        return result
    }

    /** 单颗珠中心转屏幕坐标. */
    fun cellOffset(cell: BeadCell): Offset {
        // The 0.5 shift moves to the cell centre. For example, with minX 0, x 3, scale 10 and
        // originX 5, the screen x is 3.5 × 10 + 5 = 40.
        val col = cell.x - minX + 0.5f
        val row = cell.y - minY + 0.5f
        return Offset(col * scale + originX, row * scale + originY)
    }

    /**
     * 把一批命中的珠子取下: 标记为 inactive,记下 offsetOf 给出的偏移并加入 selected,
     * 再在离屏 bitmap 上擦掉它们.
     *
     * @return 这批珠子的个数.
     */
    fun addNodes(nodes: List<Pair<GestureState, Float>>, offsetOf: (node: GestureState, d: Float) -> Offset): Int {
        for (entry in nodes) {
            val (state, d) = entry
            // Beads are marked inactive before any erasing, so the neighbour pass below never
            // repaints a bead from this batch.
            state.active = false
            state.lastOffset = offsetOf(state, d)
            state.pointerCount = 0
            selected.add(state)
        }
        val list = ArrayList(nodes.map { it.first })
        // Without a bitmap, the beads are still marked and selected; only the erase and repaint
        // steps are skipped.
        bitmap?.let { b ->
            val canvas = Canvas(b)
            // 先把这批区域清一块 - 每颗珠子内接的 circle 加一点冗余半径.
            for (n in list) {
                // The clear radius is 1.32 × dotRadius, wider than the bead, so the shadow is
                // removed too.
                canvas.drawCircle(n.startOffset.x, n.startOffset.y, dotRadius * 1.32f, clearPaint)
            }
            // 擦除会切到相邻的珠子,把 3x3 邻域里仍 active 的重画一遍.
            val around = LinkedHashSet<GestureState>()
            for (n in list) {
                for (x in (n.owner.x - 1)..(n.owner.x + 1)) {
                    for (y in (n.owner.y - 1)..(n.owner.y + 1)) {
                        // The LinkedHashSet makes sure a bead bordering several removed beads is
                        // repainted only once.
                        nodeByKey[key(x, y)]?.takeIf { it.active }?.let { around += it }
                    }
                }
            }
            for (node in around) drawNode(canvas, node)
            // A fresh ImageBitmap wrapper is assigned after drawing on the shared bitmap.
            imageBitmap = b.asImageBitmap()
        }
        // Empty batches leave count unchanged, so it counts batches, not beads.
        if (list.isNotEmpty()) countState.value = count + 1
        return list.size
    }

    companion object {
        /**
         * x fills the high 32 bits and y the low 32 bits, so each pair maps to one key. For
         * example, key(1, 2) = 4294967298.
         */
        private fun key(x: Int, y: Int): Long = (x.toLong() shl 32) xor (y.toLong() and 0xFFFF_FFFFL)

        /** 把 (node.startOffset - offset) 按 radius 缩放; radius 太小时改用按 pointerId 取的伪随机单位方向. */
        fun jitteredOffset(node: GestureState, offset: Offset, radius: Float): Offset {
            // The negated test also sends NaN into the random-direction branch. cos and sin of any
            // angle always give a vector of length 1.
            if (!(radius >= 0.1f)) {
                val a = pseudoRandom(node.pointerId + 101) * PI.toFloat() * 2f
                return Offset(cos(a), sin(a))
            }
            // At exactly the touch radius, this gives a vector of length 1 pointing from the touch
            // towards the bead.
            return (node.startOffset - offset) / radius
        }
    }
}
