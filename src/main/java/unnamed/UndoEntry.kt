package unnamed

/**
 * An entry on CanvasEditor's undo and redo stacks: either the active layer's pixels
 * (ActiveLayerPixels) or a snapshot of the whole canvas (CanvasSnapshot).
 */
abstract class UndoEntry
