package unnamed

/**
 * A bead pattern: its size, the coloured cells and the per-colour counts shown beside it.
 */
data class BeadPattern(
    val title: String,
    val width: Int,
    val height: Int,
    val pixels: List<BeadCell>,
    val colors: List<PreviewColorItem>
)
