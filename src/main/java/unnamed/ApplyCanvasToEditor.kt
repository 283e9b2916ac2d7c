package unnamed

import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Lays a downloaded [pattern] out on the editor's canvas: one layer of width × height cells, each
 * coloured cell at y * width + x holding its code and the rest left empty, under the pattern's title.
 */
fun applyCanvasToEditor(viewModel: EditorViewModel, pattern: BeadPattern) {
    val cells = Array(pattern.width * pattern.height) { "" }
    for (cell in pattern.pixels) {
        if (cell.x in 0 until pattern.width && cell.y in 0 until pattern.height) {
            cells[cell.y * pattern.width + cell.x] = cell.code
        }
    }
    viewModel.initFromPixels(pattern.width, pattern.height, cells)
    viewModel.setTitle(pattern.title)
}
