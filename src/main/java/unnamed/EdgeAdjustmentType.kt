package unnamed

/** What the resize sheet does at one edge of the canvas: add rows/columns or cut them off. */
enum class EdgeAdjustmentType {
    Expand,
    Crop,
}
