package unnamed

/**
 * What EditorViewModel's cached colour statistics depend on; a different key means the cache is
 * stale.
 */
data class ColorStatsKey(
    val layerRevision: Int,
    val activeLayerIndex: Int,
    val width: Int,
    val height: Int
)
