/*
 * Saves the editor board as a draft row, then stores the returned id and the title back into the
 * view model. Any failure goes to onError and success goes to onSaved. CancellationException is
 * rethrown, so coroutine cancellation still propagates.
 */
package unnamed

import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlin.coroutines.cancellation.CancellationException

//保存当前画板为草稿;任务进度上报失败不影响保存结果
suspend fun saveDraft(model: EditorViewModel, overwrite: Boolean, title: String, mode: String, onSaved: () -> Unit, onError: (Throwable) -> Unit) {
    runCatching {
        model.syncLayersToBoard()
        model.board.layers.replaceAll(LayerColorFilter(model))
        val width = model.canvasWidth.intValue
        val height = model.canvasHeight.intValue
        // Passes 0 for a new row. The current draft id is reused only when not overwriting, the id
        // is not -1, and the draft is unfinished.
        val draftId = if (!overwrite && model.draftId.intValue != -1 && !model.isFinished.value) model.draftId.intValue else 0
        val finalTitle = title.ifBlank { model.title.value }.ifBlank { "拼豆图纸" }
        val layers = if (overwrite && mode != "none") model.board.layers.map { model.flipLayer(it, mode, width, height) } else model.board.layers
        // Two or more layers are serialized in reversed order; a single layer is passed as is.
        val boardJson = CanvasLayerSerializer.serialize(if (layers.size > 1) layers.asReversed() else layers)
        // Example: with the palette modified, recentColors codes A,B,A,C give "A,B,C", capped at
        // 10 distinct codes.
        val paletteCodes = if (!model.paletteModified.value) "" else model.recentColors.asSequence().map { it.code }.distinct().take(10).joinToString(",")
        val importedImagePath = if (model.hasImage()) model.importedImagePath.value.orEmpty() else ""
        val draftEntity = DraftEntity(id = draftId, title = finalTitle, width = width, height = height, serializedLayers = boardJson, isFinished = overwrite, recentColorCodes = paletteCodes, importedImagePath = importedImagePath)
        val newId = model.repository.insertDraft(draftEntity)
        // Overwrite saves keep draftId and store the returned id in selectedFinishedId.
        if (!overwrite) {
            model.setDraftId(newId.toInt())
            model.setFinished(false)
        } else {
            model.selectedFinishedId.intValue = newId.toInt()
        }
        model.setTitle(finalTitle)
        // A nested runCatching means a failed progress report still counts as a successful save;
        // only cancellation escapes it.
        runCatching {
            PindouRepository.reportTaskProgress("daily_save_work")
        }.onFailure { if (it is CancellationException) throw it }
    }.onSuccess {
        onSaved()
    }.onFailure { error ->
        if (error is CancellationException) throw error
        onError(error)
    }
}
