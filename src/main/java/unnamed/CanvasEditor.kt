/*
 * Keeps a bead-pattern grid as a list of layers whose pixels are row-major arrays of color codes,
 * with an empty string for an empty cell, and applies painting, filling, erasing, color
 * replacement, flipping and selection edits to them. Editing methods first record an undo entry
 * through pushHistory, either the active layer's pixels or a serialized snapshot of every layer.
 * They then build a cloned pixel array and store it back, most of them through commitActivePixels.
 * The init and load methods replace all layers, reset the selection to a valid index and clear
 * history. Coordinates map to array slots through pixelIndex, and tools bounds-check with
 * isInBounds before indexing.
 */
package unnamed

import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.data.SelectionState
import java.util.ArrayDeque

class CanvasEditor {
    /**
     * Index into layers of the layer that tools edit; the load methods clamp it into range, and
     * activeCanvasLayer yields null when it points past the list or at a non-canvas layer.
     */
    var currentLayerIndex = 0
    /**
     * Cleared by clearHistory; nothing else shown here sets it.
     */
    var modified: Boolean = false

    var canvasWidth: Int = 72
    var canvasHeight: Int = 72

    /**
     * Each layer's pixelData is expected to hold canvasWidth * canvasHeight codes, so pixelIndex
     * results can index it directly.
     */
    val layers = ArrayList<CanvasLayer>()

    // ═══════════════════════════════════════════════════════════════
    // 画笔颜色
    // ═══════════════════════════════════════════════════════════════

    var currentColor: BeadColor = BeadColorPalette.colors.first()

    /**
     * Fixed at 1, so the eraser radius brushSize / 2 is 0, and both the eraser and
     * hasNeighborPixel touch only the tapped cell.
     */
    val brushSize = 1
    /**
     * Bounded to 50 entries by pushHistory, which drops the oldest entry first.
     */
    val undoStack = ArrayDeque<UndoEntry>()
    val redoStack = ArrayDeque<UndoEntry>()
    /**
     * Reset to Int.MIN_VALUE by clearHistory together with lastPaintY.
     */
    var lastPaintX = Int.MIN_VALUE
    var lastPaintY = Int.MIN_VALUE

    // 按颜色 hex 缓存 Lab 值
    val labCache = LinkedHashMap<String, LabColor>()

    /**
     * Builds a single visible canvas layer from a copy of pixels, so later changes to the caller's
     * array do not reach the canvas; the id embeds the current time in milliseconds, and history
     * starts fresh.
     */
    fun initFromPixels(width: Int, height: Int, pixels: Array<String>) {
        canvasWidth = width
        canvasHeight = height
        layers.clear()
        layers.add(
            CanvasLayer(
                id = "layer_" + System.currentTimeMillis(),
                name = "图纸图层 1",
                isCanvasType = true,
                isVisible = true,
                pixelData = pixels.copyOf()
            )
        )
        currentLayerIndex = 0
        clearHistory()
    }

    /**
     * Same as initFromPixels but with an all-empty grid of width * height cells and the fixed id
     * layer_1.
     */
    fun initBlankCanvas(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        layers.clear()
        layers.add(
            CanvasLayer(
                id = "layer_1",
                name = "图纸图层 1",
                isCanvasType = true,
                isVisible = true,
                pixelData = Array(width * height) { "" }
            )
        )
        currentLayerIndex = 0
        clearHistory()
    }

    /**
     * Square blank canvas; sizes below 1 become 1, so size 0 or -5 gives a 1 by 1 grid rather than
     * an empty array.
     */
    fun createNewBlankCanvas(size: Int) {
        val safeSize = size.coerceAtLeast(1)
        canvasWidth = safeSize
        canvasHeight = safeSize
        layers.clear()
        layers.add(
            CanvasLayer(
                id = "layer_" + System.currentTimeMillis(),
                name = "图纸图层 1",
                isCanvasType = true,
                isVisible = true,
                pixelData = Array(safeSize * safeSize) { "" }
            )
        )
        currentLayerIndex = 0
        clearHistory()
    }

    /**
     * Stores deep copies of the given layers, selects the first one and clears history; with an
     * empty list the layer list stays empty and the index is 0.
     */
    fun loadLayers(width: Int, height: Int, newLayers: List<CanvasLayer>) {
        canvasWidth = width
        canvasHeight = height
        layers.clear()
        layers.addAll(newLayers.map { it.deepCopy() })
        currentLayerIndex = 0.coerceIn(0, (layers.size - 1).coerceAtLeast(0))
        clearHistory()
    }

    /**
     * Decodes serialized layers for a width * height grid and clamps layerIndex, so index 5 with 3
     * layers becomes 2. Unlike the init and load methods it does not touch the undo and redo
     * stacks or the modified flag.
     */
    fun restoreLayerState(width: Int, height: Int, layerIndex: Int, layersSerialized: String) {
        canvasWidth = width
        canvasHeight = height
        val decodedLayers = CanvasLayerSerializer.deserialize(layersSerialized, width * height)
        layers.clear()
        layers.addAll(decodedLayers)
        currentLayerIndex = layerIndex.coerceIn(0, (layers.size - 1).coerceAtLeast(0))
    }

    // ═══════════════════════════════════════════════════════════════
    // 撤销记录
    // ═══════════════════════════════════════════════════════════════

    fun pushUndoPixels() {
        // Records only a clone of the active layer's pixels, so it covers edits confined to that
        // layer; edits across layers use pushUndoSnapshot instead.
        pushHistory(ActiveLayerPixels(copyActivePixels()))
    }

    /**
     * Any new entry empties redoStack, so entries saved for redo are discarded whenever a fresh
     * edit is recorded. At 50 entries the oldest is removed before appending, keeping the stack at
     * most 50 long.
     */
    fun pushHistory(entry: UndoEntry) {
        if (undoStack.size >= 50) undoStack.pollFirst()
        undoStack.addLast(entry)
        redoStack.clear()
    }

    /**
     * Captures dimensions, the selected layer index and all layers serialized, for operations that
     * change more than the active layer.
     */
    fun pushUndoSnapshot() {
        pushHistory(
            CanvasSnapshot(
                canvasWidth,
                canvasHeight,
                currentLayerIndex,
                CanvasLayerSerializer.serialize(layers)
            )
        )
    }

    /**
     * Also resets modified, so a freshly loaded or created canvas counts as unchanged.
     */
    fun clearHistory() {
        undoStack.clear()
        redoStack.clear()
        modified = false
        lastPaintX = Int.MIN_VALUE
        lastPaintY = Int.MIN_VALUE
    }

    // ═══════════════════════════════════════════════════════════════
    // 绘制操作
    // ═══════════════════════════════════════════════════════════════

    fun applyTool(x: Int, y: Int, tool: EditorTool, state: SelectionState) {
        // Out-of-range taps are ignored, and a missing or non-canvas active layer makes every
        // tool, the picker included, do nothing.
        if (!isInBounds(x, y)) return
        val layer = activeCanvasLayer ?: return

        when (tool) {
            EditorTool.NONE -> Unit
            EditorTool.BRUSH -> {
                // History is pushed only when the cell would change color, so repeated strokes
                // over the same color add no undo entries.
                if (layer.pixelData[pixelIndex(x, y)] != currentColor.code) {
                    pushUndoPixels()
                    val code = currentColor.code
                    val idx = pixelIndex(x, y)
                    if (layer.pixelData[idx] != code) {
                        // Edits a clone and commits it, so the layer's previous array is not
                        // mutated in place.
                        val pixels = layer.pixelData.clone()
                        pixels[idx] = code
                        commitActivePixels(pixels)
                    }
                }
            }
            EditorTool.ERASER -> {
                // Skips the undo entry when every cell under the brush square is already empty.
                if (hasNeighborPixel(x, y, layer.pixelData)) {
                    pushUndoPixels()
                    // With brushSize 1 the radius is 0, so the loops visit only (x, y); a larger
                    // size would clear a (2r+1)-wide square clipped at the canvas edges.
                    val radius = brushSize / 2
                    val pixels = layer.pixelData.clone()
                    var erased = false
                    for (dy in -radius..radius) {
                        for (dx in -radius..radius) {
                            val nx = x + dx
                            val ny = y + dy
                            if (isInBounds(nx, ny)) {
                                val idx = pixelIndex(nx, ny)
                                if (pixels[idx].isNotEmpty()) {
                                    pixels[idx] = ""
                                    erased = true
                                }
                            }
                        }
                    }
                    if (erased) commitActivePixels(pixels)
                }
            }
            EditorTool.AREA_ERASER -> {
                // Clears the whole four-connected run of the tapped color; tapping an empty cell
                // does nothing.
                if (layer.pixelData[pixelIndex(x, y)].isNotEmpty()) {
                    pushUndoPixels()
                    val target = layer.pixelData[pixelIndex(x, y)]
                    if (target.isNotEmpty()) {
                        val region = floodFillRegion(target, x, layer.pixelData, y)
                        if (region.isNotEmpty()) {
                            val pixels = layer.pixelData.clone()
                            for ((rx, ry) in region) {
                                pixels[pixelIndex(rx, ry)] = ""
                            }
                            commitActivePixels(pixels)
                        }
                    }
                }
            }
            EditorTool.FILL -> {
                if (layer.pixelData[pixelIndex(x, y)] != currentColor.code) {
                    pushUndoPixels()
                    val code = currentColor.code
                    // Empty cells are named "empty" because floodFillRegion compares empty pixels
                    // under that name, so filling a blank cell spreads over all connected empty
                    // cells.
                    val target = layer.pixelData[pixelIndex(x, y)].ifEmpty { "empty" }
                    if (target != code) {
                        val region = floodFillRegion(target, x, layer.pixelData, y)
                        if (region.isNotEmpty()) {
                            val pixels = layer.pixelData.clone()
                            for ((rx, ry) in region) {
                                pixels[pixelIndex(rx, ry)] = code
                            }
                            commitActivePixels(pixels)
                        }
                    }
                }
            }
            // Searches every visible layer from index 0 upward, canvas type or not, and takes the
            // first non-empty code at that cell, so lower-index layers win; getOrNull guards
            // arrays shorter than the grid. If the code is in neither palette, the brush color
            // stays as it was.
            EditorTool.PICKER -> {
                var picked: BeadColor? = null
                if (isInBounds(x, y)) {
                    val idx = pixelIndex(x, y)
                    for (candidate in layers) {
                        if (!candidate.isVisible) continue
                        val code = candidate.pixelData.getOrNull(idx).orEmpty()
                        if (code.isNotEmpty()) {
                            picked = findColorByCode(code)
                            break
                        }
                    }
                }
                if (picked != null) {
                    currentColor = picked
                }
            }
        }
    }

    // 从起点出发收集与 targetCode 相同的四连通像素；空像素以 "empty" 参与比较
    fun floodFillRegion(targetCode: String, startX: Int, pixels: Array<String>, startY: Int): ArrayList<Pair<Int, Int>> {
        // Breadth-first search from the start cell; note startX precedes pixels and startY follows
        // it. Cells are marked visited when dequeued, so a cell queued twice is processed once,
        // and the start must be in bounds. Example on a 3-wide row A A B: starting at x 0 with
        // target A yields (0,0) and (1,0) and stops at B.
        val visited = BooleanArray(canvasWidth * canvasHeight)
        val queue = ArrayDeque<Pair<Int, Int>>()
        val region = ArrayList<Pair<Int, Int>>()
        queue.add(startX to startY)
        while (queue.isNotEmpty()) {
            val (cx, cy) = queue.removeFirst()
            val idx = canvasWidth * cy + cx
            if (visited[idx]) continue
            visited[idx] = true
            // Cells beyond the end of pixels read as empty.
            val code = pixels.getOrNull(idx).orEmpty().ifEmpty { "empty" }
            if (code != targetCode) continue
            region.add(cx to cy)
            if (cx > 0) queue.add((cx - 1) to cy)
            if (cx + 1 < canvasWidth) queue.add((cx + 1) to cy)
            if (cy > 0) queue.add(cx to (cy - 1))
            if (cy + 1 < canvasHeight) queue.add(cx to (cy + 1))
        }
        return region
    }

    /**
     * Reports whether any in-bounds cell in the brush square around (x, y) holds a code;
     * off-canvas cells count as empty.
     */
    fun hasNeighborPixel(x: Int, y: Int, pixels: Array<String>): Boolean {
        val min = -(brushSize / 2)
        val max = brushSize / 2
        for (dy in min..max) {
            for (dx in min..max) {
                val nx = x + dx
                val ny = y + dy
                if (isInBounds(nx, ny) && pixels[pixelIndex(nx, ny)].isNotEmpty()) return true
            }
        }
        return false
    }

    /**
     * Returns false without recording history when the codes are equal or no canvas layer contains
     * fromCode. Only canvas-type layers are rewritten, each changed one replaced by a copy holding
     * the new pixels.
     */
    fun replaceColor(fromCode: String, toCode: String): Boolean {
        if (fromCode == toCode) return false
        if (layers.none { layer -> layer.isCanvasType && layer.pixelData.any { it == fromCode } }) return false

        pushUndoSnapshot()
        var replaced = false
        for (index in layers.indices) {
            val layer = layers[index]
            if (!layer.isCanvasType) continue
            val newPixels = layer.pixelData.clone()
            var changed = false
            for (i in newPixels.indices) {
                if (newPixels[i] == fromCode) {
                    newPixels[i] = toCode
                    changed = true
                    replaced = true
                }
            }
            if (changed) {
                layers[index] = layer.copy(pixelData = newPixels)
            }
        }

        // Keeps the brush in step with the recolored grid; if toCode is in neither palette the
        // brush keeps the old color.
        if (replaced && currentColor.code == fromCode) {
            val toColor = findColorByCode(toCode)
            if (toColor != null) {
                currentColor = toColor
            }
        }
        return replaced
    }

    /**
     * Same scan-then-snapshot order as replaceColor, so no undo entry is recorded when the code is
     * absent, but matching cells become empty.
     */
    fun removeColorEverywhere(code: String) {
        if (layers.none { layer -> layer.isCanvasType && layer.pixelData.any { it == code } }) return
        pushUndoSnapshot()
        var replaced = false
        for (index in layers.indices) {
            val canvas = layers[index]
            if (!canvas.isCanvasType) continue
            val copy = canvas.pixelData.clone()
            var changed = false
            for (i in copy.indices) {
                if (copy[i] == code) {
                    copy[i] = ""
                    changed = true
                    replaced = true
                }
            }
            if (changed) {
                layers[index] = canvas.copy(pixelData = copy)
            }
        }
        if (replaced && currentColor.code == code) {
            // Falls back to the first entry of colorUsageCount, which is the first color met in a
            // row-major scan of the merged grid; if the canvas is now empty the brush color is
            // kept.
            currentColor = colorUsageCount().firstOrNull()?.first ?: currentColor
        }
    }

    // ═══════════════════════════════════════════════════════════════
    // 工具辅助
    // ═══════════════════════════════════════════════════════════════

    // 合并可见图纸图层（靠前的图层优先），统计每种颜色的使用数量
    fun colorUsageCount(): List<Pair<BeadColor, Int>> {
        // Each cell takes its code from the first visible canvas layer that has one there, so
        // later layers only show through empty cells.
        val merged = Array(canvasWidth * canvasHeight) { "" }
        for (layer in layers) {
            if (layer.isVisible && layer.isCanvasType) {
                layer.pixelData.forEachIndexed { index, code ->
                    if (merged[index].isEmpty() && code.isNotEmpty()) {
                        merged[index] = code
                    }
                }
            }
        }
        // LinkedHashMap keeps codes in order of first appearance in the row-major scan, so the
        // returned list follows that order, not counts.
        val usage = LinkedHashMap<String, Pair<BeadColor, Int>>()
        for (code in merged.asList()) {
            if (code.isEmpty()) continue
            // Codes found in neither palette are left out of the counts.
            val color = findColorByCode(code) ?: continue
            val existing = usage[code]
            usage[code] = if (existing == null) color to 1 else color to existing.second + 1
        }
        return usage.values.toList()
    }

    fun labFor(color: BeadColor): LabColor =
        labCache.getOrPut(color.hex) { ColorMath.fromRgb(color.r, color.g, color.b) }

    // 反复把用量不超过 threshold 的最少颜色替换为色差最接近的其他颜色
    fun simplifyColors(threshold: Int): Boolean {
        // A threshold of 0 or 1 returns false with no change.
        if (threshold <= 1) return false
        // Taken before any change so one undo entry restores every round; it is pushed only if
        // something changed.
        val before = CanvasSnapshot(
            canvasWidth,
            canvasHeight,
            currentLayerIndex,
            CanvasLayerSerializer.serialize(layers)
        )

        var changedAny = false
        var iterations = 0
        // Each round merges one color into another; the 500-round cap bounds the loop.
        while (iterations++ < 500) {
            val usage = colorUsageCount()
            val rare = usage.filter { it.second <= threshold }
            if (rare.isEmpty()) break

            // Picks the rarest color and prefers targets above the threshold, then any used more
            // than it, then any other. Example with threshold 3 and counts A 2, B 10, C 1: C is
            // rarest and B is the only color above 3, so every C becomes B; the next round merges
            // A into B the same way.
            val (rareColor, rareCount) = rare.minByOrNull { it.second } ?: break
            val neighbors = usage.filter { it.first.code != rareColor.code }
            if (neighbors.isEmpty()) break

            val largeNeighbors = neighbors.filter { it.second > threshold }
            val target = if (largeNeighbors.isNotEmpty()) {
                largeNeighbors
            } else {
                val moreUsed = neighbors.filter { it.second > rareCount }
                if (moreUsed.isNotEmpty()) moreUsed else neighbors
            }
            // Among the chosen targets, the smallest ColorMath.distance between the two cached Lab
            // values wins.
            val nearest = target.minByOrNull { ColorMath.distance(labFor(rareColor), labFor(it.first)) } ?: break

            val nearestColor = nearest.first
            val fromCode = rareColor.code
            val toCode = nearestColor.code
            var changed = false

            // Counts come from visible canvas layers only, but replacement runs on every canvas
            // layer, hidden ones included.
            for (index in layers.indices) {
                val layer = layers[index]
                if (!layer.isCanvasType) continue
                val pixels = layer.pixelData.clone()
                var hit = false
                for (i in pixels.indices) {
                    if (pixels[i] == fromCode) {
                        pixels[i] = toCode
                        hit = true
                    }
                }
                if (hit) {
                    layers[index] = layer.copy(pixelData = pixels)
                    changed = true
                }
            }

            // Stops when no canvas layer held fromCode, since another round would pick the same
            // color again.
            if (!changed) break
            changedAny = true
        }

        if (changedAny) {
            val remaining = colorUsageCount()
            // If the brush color vanished from the grid, it moves to the first remaining color in
            // usage order.
            if (remaining.none { it.first.code == currentColor.code }) {
                currentColor = colorUsageCount().firstOrNull()?.first ?: currentColor
            }
            pushHistory(before)
        }
        return changedAny
    }

    // ═══════════════════════════════════════════════════════════════
    // 图层操作
    // ═══════════════════════════════════════════════════════════════

    val activeCanvasLayer: CanvasLayer?
        get() {
            // Null both when the index is out of range and when the selected layer is not canvas
            // type.
            val layer = layers.getOrNull(currentLayerIndex) ?: return null
            return if (layer.isCanvasType) layer else null
        }

    /**
     * Returns an all-empty grid when the index is out of range; unlike activeCanvasLayer it does
     * not require a canvas-type layer.
     */
    fun copyActivePixels(): Array<String> {
        val layer = layers.getOrNull(currentLayerIndex) ?: return Array(canvasWidth * canvasHeight) { "" }
        return layer.pixelData.clone()
    }

    /**
     * Stores clones, so the caller may keep modifying its array afterwards.
     */
    fun setActivePixels(pixels: Array<String>) {
        val layer = layers.getOrNull(currentLayerIndex) ?: return
        layer.pixelData = pixels.clone()
        layers[currentLayerIndex] = layer.copy(pixelData = pixels.clone())
    }

    /**
     * Stores newPixels itself, without cloning, in both the old layer object and its replacement
     * copy; callers pass a fresh clone and must not modify it afterwards.
     */
    fun commitActivePixels(newPixels: Array<String>) {
        val layer = layers.getOrNull(currentLayerIndex) ?: return
        layer.pixelData = newPixels
        layers[currentLayerIndex] = layer.copy(pixelData = newPixels)
    }

    /**
     * Inserts the copy at index, shifting the original to index + 1, and selects the copy; invalid
     * indexes do nothing and record no history.
     */
    fun duplicateLayer(index: Int) {
        if (index >= 0 && index < layers.size) {
            pushUndoSnapshot()
            val layer = layers[index]
            layers.add(
                index,
                layer.copy(
                    id = layer.id + "_copy_" + System.currentTimeMillis(),
                    name = layer.name + " (副本)",
                    pixelData = layer.pixelData.clone()
                )
            )
            currentLayerIndex = index
        }
    }

    /**
     * Returns true if the selection is already a canvas layer; otherwise selects the first visible
     * canvas layer, clearing history when the index changes, or returns false if there is none.
     */
    fun ensureCanvasLayerSelected(): Boolean {
        val layer = layers.getOrNull(currentLayerIndex)
        if (layer != null && layer.isCanvasType) return true
        val index = layers.indexOfFirst { it.isCanvasType && it.isVisible }
        if (index < 0) return false
        if (index != currentLayerIndex) {
            currentLayerIndex = index
            clearHistory()
        }
        return true
    }

    /**
     * Mirrors every canvas layer left to right, so history records a full snapshot rather than one
     * layer's pixels.
     */
    fun flipAllHorizontal() {
        pushUndoSnapshot()
        for (layerIndex in layers.indices) {
            val layer = layers[layerIndex]
            if (!layer.isCanvasType) continue
            val pixels = layer.pixelData.clone()
            for (y in 0 until canvasHeight) {
                val rowStart = y * canvasWidth
                // For width 5, left runs 0 and 1, swapping columns 0 with 4 and 1 with 3; the
                // middle column 2 stays put.
                for (left in 0 until canvasWidth / 2) {
                    val leftIdx = rowStart + left
                    val rightIdx = canvasWidth - 1 - left + rowStart
                    pixels[leftIdx] = pixels[rightIdx].also { pixels[rightIdx] = pixels[leftIdx] }
                }
            }
            layers[layerIndex] = layer.copy(pixelData = pixels)
        }
    }

    /**
     * Only the active layer is mirrored top to bottom, so a pixel undo entry suffices. For height
     * 4, rows 0 and 3, then 1 and 2, are swapped.
     */
    fun flipActiveVertical() {
        val layer = activeCanvasLayer ?: return
        pushUndoPixels()
        val pixels = layer.pixelData.clone()
        for (x in 0 until canvasWidth) {
            for (top in 0 until canvasHeight / 2) {
                val bottom = canvasHeight - 1 - top
                val topIdx = top * canvasWidth + x
                val bottomIdx = bottom * canvasWidth + x
                pixels[topIdx] = pixels[bottomIdx].also { pixels[bottomIdx] = pixels[topIdx] }
            }
        }
        commitActivePixels(pixels)
    }

    // ═══════════════════════════════════════════════════════════════
    // 选区
    // ═══════════════════════════════════════════════════════════════

    fun eraseCoordinates(coords: Set<Coordinate>) {
        // Out-of-bounds coordinates are skipped; the undo entry is recorded even if every cell was
        // already empty.
        val layer = activeCanvasLayer ?: return
        pushUndoPixels()
        val pixels = layer.pixelData.clone()
        for (coord in coords) {
            if (isInBounds(coord.x, coord.y)) {
                pixels[pixelIndex(coord.x, coord.y)] = ""
            }
        }
        commitActivePixels(pixels)
    }

    /**
     * Mirrors within the selection's column span: a cell at x maps to maxX - (x - minX). With minX
     * 2 and maxX 6, x 3 pairs with 5 and x 4 maps to itself.
     */
    fun mirrorSelectionHorizontal(coords: Set<Coordinate>) {
        val layer = activeCanvasLayer ?: return
        if (coords.isEmpty()) return
        pushUndoPixels()
        val pixels = layer.pixelData.clone()
        val minX = coords.minOf { it.x }
        val maxX = coords.maxOf { it.x }

        for (coord in coords) {
            // pixelIndex assumes the coordinate lies on the canvas; only pairs whose mirror cell
            // is also selected are swapped, so cells whose mirror is unselected keep their code.
            val idx = pixelIndex(coord.x, coord.y)
            val mirrorX = maxX - (coord.x - minX)
            val mirrorIdx = pixelIndex(mirrorX, coord.y)
            // 每对像素只交换一次
            if (mirrorX > coord.x && mirrorX >= 0 && mirrorX < canvasWidth && coords.contains(Coordinate(mirrorX, coord.y))) {
                pixels[idx] = pixels[mirrorIdx].also { pixels[mirrorIdx] = pixels[idx] }
            }
        }
        commitActivePixels(pixels)
    }

    /**
     * Rebuilds from basePixels on every call, so the result does not depend on earlier calls'
     * output: source cells are cleared first, then each non-empty preview code is written at its
     * position shifted by deltaX and deltaY, overwriting what is there. Returns the shifted
     * selection with off-canvas cells dropped, or coords unchanged when there is no canvas layer
     * or basePixels has the wrong size. Example: a cell at (0, 0) moved by (-1, 0) disappears from
     * both the grid and the returned set.
     */
    fun moveSelection(
        basePixels: Array<String>,
        coords: Set<Coordinate>,
        preview: Map<Coordinate, String>,
        deltaX: Int,
        deltaY: Int
    ): Set<Coordinate> {
        if (activeCanvasLayer == null || basePixels.size != canvasWidth * canvasHeight) return coords
        val next = basePixels.clone()

        // 先擦除源区域
        for (coord in coords) {
            if (isInBounds(coord.x, coord.y)) next[pixelIndex(coord.x, coord.y)] = ""
        }
        val nextCoords = LinkedHashSet<Coordinate>()
        for (coord in coords) {
            val nx = coord.x + deltaX
            val ny = coord.y + deltaY
            if (isInBounds(nx, ny)) nextCoords.add(Coordinate(nx, ny))
        }
        for ((oldPos, code) in preview) {
            val nx = oldPos.x + deltaX
            val ny = oldPos.y + deltaY
            if (code.isNotEmpty() && isInBounds(nx, ny)) {
                next[pixelIndex(nx, ny)] = code
            }
        }
        commitActivePixels(next)
        return nextCoords
    }

    /**
     * Row-major: on a 72-wide canvas, (3, 2) maps to 2 * 72 + 3 = 147. It does no bounds check, so
     * callers test isInBounds first.
     */
    fun pixelIndex(x: Int, y: Int): Int = y * canvasWidth + x

    fun isInBounds(x: Int, y: Int): Boolean =
        x >= 0 && x < canvasWidth && y >= 0 && y < canvasHeight

    companion object {
        /**
         * Unknown keys map to NONE, which applyTool ignores.
         */
        @JvmStatic
        fun toolFromKey(key: String): EditorTool = when (key) {
            "bucket" -> EditorTool.FILL
            "spec_erase" -> EditorTool.ERASER
            "range_erase" -> EditorTool.AREA_ERASER
            "brush" -> EditorTool.BRUSH
            "dropper" -> EditorTool.PICKER
            else -> EditorTool.NONE
        }

        // 先在当前品牌色板中查找，找不到再查全量色板
        @JvmStatic
        fun findColorByCode(code: String): BeadColor? =
            ActiveBrandPalette.colors.value.firstOrNull { it.code == code }
                ?: BeadColorPalette.findByCode(code)

        // 以中心对齐的方式裁剪或扩展像素网格
        @JvmStatic
        fun resizePixels(
            pixels: Array<String>,
            oldWidth: Int,
            oldHeight: Int,
            newWidth: Int,
            newHeight: Int
        ): Array<String> {
            // Cells not covered by the source stay empty, and a zero old dimension yields an
            // all-empty grid.
            val result = Array(newWidth * newHeight) { "" }
            if (oldWidth > 0 && oldHeight > 0) {
                // Shrinking copies the centered window and growing places the old grid centered,
                // with odd differences rounded down. Example: 5 rows to 3 start at source row 1; 3
                // rows to 6 start at destination row 1, leaving one empty row above and two below.
                val srcRowStart = if (oldHeight <= newHeight) 0 else (oldHeight - newHeight) / 2
                val dstRowStart = if (oldHeight <= newHeight) (newHeight - oldHeight) / 2 else 0
                val rows = minOf(newHeight, oldHeight)
                val srcColStart = if (oldWidth <= newWidth) 0 else (oldWidth - newWidth) / 2
                val dstColStart = if (oldWidth <= newWidth) (newWidth - oldWidth) / 2 else 0
                val cols = minOf(newWidth, oldWidth)
                for (row in 0 until rows) {
                    val srcY = srcRowStart + row
                    val dstY = dstRowStart + row
                    for (col in 0 until cols) {
                        val dstX = dstColStart + col
                        // Reads past the end of pixels give an empty cell.
                        result[dstY * newWidth + dstX] =
                            pixels.getOrNull(srcY * oldWidth + (srcColStart + col)) ?: ""
                    }
                }
            }
            return result
        }
    }
}
