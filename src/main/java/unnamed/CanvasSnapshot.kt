package unnamed

/**
 * Undo entry holding the whole canvas: its size, the active layer index and every layer as
 * written by CanvasLayerSerializer.
 */
data class CanvasSnapshot(
    val width: Int,
    val height: Int,
    val layerIndex: Int,
    val serializedLayers: String
) : UndoEntry()
