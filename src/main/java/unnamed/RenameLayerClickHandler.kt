package unnamed

import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.CanvasLayer

/** The 重命名 click of a layer card: puts the layer's name into the rename field and opens the rename dialog. */
class RenameLayerClickHandler(
    private val layer: CanvasLayer,
    private val layerIndex: Int,
    private val showRenameDialog: MutableState<Boolean>,
    private val layerNameState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        layerNameState.value = layer.name
        showRenameDialog.value = true
    }
}
