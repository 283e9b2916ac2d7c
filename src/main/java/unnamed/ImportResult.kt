package unnamed

/**
 * The outcome of turning an image into a bead grid: either an error message, or the grid's size
 * and its row-major colour codes ("" for an empty cell).
 */
class ImportResult(
    val error: String?,
    val width: Int,
    val height: Int,
    val cells: Array<String>
)
