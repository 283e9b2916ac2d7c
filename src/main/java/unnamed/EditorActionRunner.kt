/*
 * Runs one editor command, chosen by the actionId fixed at construction, each time the object is
 * invoked as a no-argument function. The commands are redo, undo, selection modes, panning,
 * keeping, inverting or clearing a selection, flips, 90° rotations, and adding a blank layer. Most
 * commands that change the board follow one order: syncLayersToBoard, then a pushed undo entry or
 * board change, then refreshLayers. Each branch ends with a short toast. Layer pixels are flat
 * row-major string arrays, so cell (x, y) sits at index y * width + x.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.SelectionShape
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain no-argument function is
 * expected, and every call reruns the same branch.
 */
class EditorActionRunner(
    private val actionId: Int,
    private val context: Context,
    private val editorModel: EditorViewModel
) : () -> Unit {
    public override fun invoke(): Unit {
        when (actionId) {
            0 -> {
                // Syncing first makes the board hold the latest edits from the view model, so the
                // state pushed onto undoStack is not stale.
                editorModel.syncLayersToBoard()
                val board = editorModel.board
                if (!board.redoStack.isEmpty()) {
                    // The popped entry's type decides how much is swapped. ActiveLayerPixels swaps
                    // only the active layer's pixels, while CanvasSnapshot swaps width, height,
                    // current layer index and all serialized layers. The current state of the same
                    // kind is pushed onto undoStack first, so a later undo can come back here.
                    when (val entry = board.redoStack.removeLast()) {
                        is ActiveLayerPixels -> {
                            board.undoStack += ActiveLayerPixels(board.copyActivePixels())
                            board.setActivePixels(entry.pixelData)
                        }

                        is CanvasSnapshot -> {
                            board.undoStack += CanvasSnapshot(
                                board.canvasWidth,
                                board.canvasHeight,
                                board.currentLayerIndex,
                                CanvasLayerSerializer.serialize(board.layers)
                            )
                            board.restoreLayerState(entry.width, entry.height, entry.layerIndex, entry.serializedLayers)
                        }

                    }
                    // The refresh runs only when an entry was popped, but the toast below is shown
                    // even when redoStack was empty.
                    editorModel.refreshLayers()
                }
                Toast.makeText(context, "已重做操作（前进）", Toast.LENGTH_SHORT).show()
            }

            1 -> {
                editorModel.syncLayersToBoard()
                val board = editorModel.board
                if (!board.undoStack.isEmpty()) {
                    // Mirror image of action 0: the current state goes onto redoStack before the
                    // popped undo entry is restored.
                    when (val entry = board.undoStack.removeLast()) {
                        is ActiveLayerPixels -> {
                            board.redoStack += ActiveLayerPixels(board.copyActivePixels())
                            board.setActivePixels(entry.pixelData)
                        }

                        is CanvasSnapshot -> {
                            board.redoStack += CanvasSnapshot(
                                board.canvasWidth,
                                board.canvasHeight,
                                board.currentLayerIndex,
                                CanvasLayerSerializer.serialize(board.layers)
                            )
                            board.restoreLayerState(entry.width, entry.height, entry.layerIndex, entry.serializedLayers)
                        }

                    }
                    editorModel.refreshLayers()
                }
                Toast.makeText(context, "已撤消操作（撤回）", Toast.LENGTH_SHORT).show()
            }

            2 -> {
                // Action 5 runs exactly the same code as this branch.
                editorModel.resetWithShape(SelectionShape.Rectangle)
                Toast.makeText(context, "已开启矩形选区，请在画布上拖动框选", Toast.LENGTH_SHORT).show()
            }

            3 -> {
                // Action 6 runs exactly the same code as this branch.
                editorModel.resetWithShape(SelectionShape.Lasso)
                Toast.makeText(context, "已开启套索选区，请在画布上拖动画线", Toast.LENGTH_SHORT).show()
            }

            4 -> {
                // Only the isPanning flag changes here. The selection and the board are not
                // touched.
                editorModel.isPanning.value = true
                Toast.makeText(context, "已进入关注模式", Toast.LENGTH_SHORT).show()
            }

            5 -> {
                editorModel.resetWithShape(SelectionShape.Rectangle)
                Toast.makeText(context, "已开启矩形选区，请在画布上拖动框选", Toast.LENGTH_SHORT).show()
            }

            6 -> {
                editorModel.resetWithShape(SelectionShape.Lasso)
                Toast.makeText(context, "已开启套索选区，请在画布上拖动画线", Toast.LENGTH_SHORT).show()
            }

            7 -> {
                editorModel.confirmSelection()
                Toast.makeText(context, "已保留当前选区", Toast.LENGTH_SHORT).show()
            }

            8 -> {
                // With no active selection, nothing changes and only the toast appears. Otherwise
                // every coordinate of the canvas is gathered, x outer and y inner, and passed to
                // CollectionsUtils.minus together with the current selection. The result becomes
                // selectedCoordinates. Example: on a 2×2 canvas with {(0,0)} selected, the full
                // set is (0,0),(0,1),(1,0),(1,1).
                if (editorModel.getSelection().isActive) {
                    val fullSelection = linkedSetOf<com.lanbevik.pindou.success.data.Coordinate>()
                    for (x in 0 until editorModel.canvasWidth.intValue) {
                        for (y in 0 until editorModel.canvasHeight.intValue) {
                            fullSelection.add(com.lanbevik.pindou.success.data.Coordinate(x, y))
                        }
                    }
                    editorModel.setSelectionState(
                        editorModel.getSelection().copy(
                            selectedCoordinates = CollectionsUtils.minus(
                                fullSelection,
                                editorModel.getSelection().selectedCoordinates
                            )
                        )
                    )
                    // A confirmed selection has its pixels captured again, so the captured pixels
                    // follow the new coordinates.
                    if (editorModel.getSelection().isConfirmed) {
                        editorModel.captureSelectionPixels()
                    }
                }
                Toast.makeText(context, "已反选当前选区", Toast.LENGTH_SHORT).show()
            }

            9 -> {
                editorModel.clearSelection()
                Toast.makeText(context, "已重置当前选区", Toast.LENGTH_SHORT).show()
            }

            10 -> {
                editorModel.syncLayersToBoard()
                editorModel.board.flipAllHorizontal()
                editorModel.refreshLayers()
                Toast.makeText(context, "已左右水平翻转画布", Toast.LENGTH_SHORT).show()
            }

            11 -> {
                editorModel.syncLayersToBoard()
                // Like action 10, every canvas layer is flipped.
                val board = editorModel.board
                // The snapshot is taken before any layer is replaced, so undo brings back the
                // unflipped layers. Layers whose isCanvasType is false are skipped and keep their
                // data.
                board.pushUndoSnapshot()
                val width = board.canvasWidth
                val height = board.canvasHeight
                for (index in board.layers.indices) {
                    val layer = board.layers[index]
                    if (!layer.isCanvasType) continue
                    val flippedPixels = Array(height * width) { "" }
                    for (y in 0 until height) {
                        for (x in 0 until width) {
                            // Row y moves to row height - 1 - y and the column stays the same.
                            // Example: width 4, height 3, cell (1,0) at index 1 moves to index
                            // 2*4+1 = 9. A missing source cell becomes an empty string.
                            flippedPixels[(height - 1 - y) * width + x] =
                                ArrayUtils.getOrNull(layer.pixelData, y * width + x) ?: ""
                        }
                    }
                    board.layers[index] = layer.copy(pixelData = flippedPixels)
                }
                editorModel.refreshLayers()
                Toast.makeText(context, "已上下垂直翻转画布", Toast.LENGTH_SHORT).show()
            }

            12 -> {
                editorModel.syncLayersToBoard()
                val board = editorModel.board
                val layers = board.layers
                // Every layer is rotated once at least one canvas layer exists
                if (layers.any { it.isCanvasType }) {
                    // An undo snapshot is pushed only when a rotation will really happen.
                    // Otherwise the branch just refreshes and shows the toast.
                    board.pushUndoSnapshot()
                    val width = board.canvasWidth
                    val height = board.canvasHeight
                    for (index in layers.indices) {
                        val layer = layers[index]
                        val pixelData = layer.pixelData
                        // The new array has the same total size as the old one. Only non-empty
                        // cells are written, so every other cell keeps its empty string.
                        val rotatedPixels = Array(height * width) { "" }
                        for (y in 0 until height) {
                            for (x in 0 until width) {
                                // Example for a 3-wide, 2-high canvas: cell (0,1) at index 3 goes
                                // to (3-1-0)*2+1 = 5. That is row 2, column 1 of the new 2-wide
                                // canvas, which is its bottom-right corner.
                                val pixel = ArrayUtils.getOrNull(pixelData, y * width + x) ?: ""
                                if (pixel.isNotEmpty()) {
                                    // counter-clockwise: column x becomes row (width - 1 - x)
                                    rotatedPixels[(width - 1 - x) * height + y] = pixel
                                }
                            }
                        }
                        layers[index] = layer.copy(pixelData = rotatedPixels)
                    }
                    // The dimensions are swapped only after the loop, because every layer is
                    // indexed with the old width and height.
                    board.canvasWidth = height
                    board.canvasHeight = width
                }
                editorModel.refreshLayers()
                Toast.makeText(context, "已逆时针旋转90°", Toast.LENGTH_SHORT).show()
            }

            13 -> {
                editorModel.syncLayersToBoard()
                val board = editorModel.board
                val layers = board.layers
                // Every layer is rotated once at least one canvas layer exists
                if (layers.any { it.isCanvasType }) {
                    board.pushUndoSnapshot()
                    val width = board.canvasWidth
                    val height = board.canvasHeight
                    for (index in layers.indices) {
                        val layer = layers[index]
                        val pixelData = layer.pixelData
                        val rotatedPixels = Array(height * width) { "" }
                        for (y in 0 until height) {
                            for (x in 0 until width) {
                                // Example for a 3-wide, 2-high canvas: cell (0,1) goes to
                                // 0*2+(2-1-1) = 0, the top-left of the new 2-wide canvas.
                                val pixel = ArrayUtils.getOrNull(pixelData, y * width + x) ?: ""
                                if (pixel.isNotEmpty()) {
                                    // clockwise: row y becomes column (height - 1 - y)
                                    rotatedPixels[x * height + (height - 1 - y)] = pixel
                                }
                            }
                        }
                        layers[index] = layer.copy(pixelData = rotatedPixels)
                    }
                    // Same swap as action 12. A non-square canvas changes shape, for example 3×2
                    // becomes 2×3.
                    board.canvasWidth = height
                    board.canvasHeight = width
                }
                editorModel.refreshLayers()
                Toast.makeText(context, "已顺时针旋转90°", Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Any actionId outside 0–13, negatives included, lands here and adds a layer.
                editorModel.syncLayersToBoard()
                val board = editorModel.board
                // The snapshot is taken before the insert, so undo removes the new layer.
                board.pushUndoSnapshot()
                // The layer is inserted at the front. Its name number uses layers.size + 1 read
                // before the add, so with three existing layers the number passed is 4. Its pixel
                // array has width * height empty cells.
                board.layers.add(
                    0,
                    CanvasLayer(
                        id = SpacerHelper.withPrefix(System.currentTimeMillis(), "layer_"),
                        name = StringFormat.withPrefix(board.layers.size + 1, "图纸图层 "),
                        isCanvasType = true,
                        pixelData = Array(board.canvasWidth * board.canvasHeight) { "" },
                        isVisible = true
                    )
                )
                // The inserted layer is at index 0 and becomes the current layer.
                board.currentLayerIndex = 0
                editorModel.refreshLayers()
                Toast.makeText(context, "已追加空白图纸图层", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
