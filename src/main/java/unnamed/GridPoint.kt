package unnamed

/**
 * A point on the canvas in cell units, e.g. (3.5, 2.5) is the centre of cell (3, 2).
 */
data class GridPoint(val x: Float, val y: Float)
