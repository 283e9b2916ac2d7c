package unnamed

import androidx.compose.ui.graphics.Color

/**
 * A bead colour of a work's palette as the detail screen shows it: its [code], [color] and how
 * many beads of it the work takes.
 */
data class DetailBeadColor(val code: String, val color: Color, val quantity: Int)

/**
 * A work's palette read from its pattern JSON: the brand palette's [id] and [name] and the
 * colours it uses, most used first.
 */
data class PatternPalette(val id: String, val name: String, val colors: List<DetailBeadColor>)
