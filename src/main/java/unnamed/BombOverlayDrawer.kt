/*
 * Draws the bead board into a Compose DrawScope. Each pass first fits the layout to the canvas
 * size and writes scale, bead radius, origin and bead positions back into the shared BeadCanvas,
 * then paints the cached board bitmap and the selected beads. Next come a spoked burst at
 * previousOffset and a ring of cracks at lastOffset, each faded by its radius field. A bomb cursor
 * with a pulsing fuse spark is drawn last, on top, when the bomb tool is active. The layout step
 * must come first because every later shape reads the scale and offsets it sets.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * A function object over DrawScope, so it can be passed wherever a draw lambda is expected. It
 * mutates the BeadCanvas it is given while drawing.
 */
class BombOverlayDrawer(
    private val simulation: BeadCanvas,
    private val marker: RelaxTool?,
    private val position: Offset?,
    private val progress: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val drawSize = drawScope.size
        val boardHeight = simulation.height
        val boardWidth = simulation.width

        // Layout runs only for a non-empty canvas whose size differs from the stored one. Example:
        // a 20 by 30 board on a 1000 by 1200 canvas gives min(50, 40) * 0.91 = 36.4 px per cell
        // and a dot radius of about 15.65.
        if (drawSize.width > 0f && drawSize.height > 0f && simulation.size != drawSize) {
            val previousSize = simulation.size
            simulation.size = drawSize
            val widthFloat = boardWidth.toFloat()
            val heightFloat = boardHeight.toFloat()
            simulation.scale =
                min(drawSize.width / widthFloat, drawSize.height / heightFloat) * 0.91f
            simulation.dotRadius = simulation.scale * 0.43f
            simulation.originX = VectorPathUtilsKt.solveLinear(widthFloat, simulation.scale, drawSize.width, 2f)
            simulation.originY = VectorPathUtilsKt.solveLinear(heightFloat, simulation.scale, drawSize.height, 2f)
            for (bead in simulation.nodes) {
                // Inactive beads keep their place relative to the canvas: x 200 on a 500 px wide
                // canvas becomes 400 on a 1000 px one. Active beads, and every bead on the first
                // layout when the previous size is Zero, snap to their owner's cell.
                bead.startOffset = if (!bead.active && previousSize != Size.Zero) {
                    Offset(
                        bead.startOffset.x * drawSize.width / previousSize.width,
                        bead.startOffset.y * drawSize.height / previousSize.height,
                    )
                } else {
                    simulation.cellOffset(bead.owner)
                }
            }
            // The bitmap is rebuilt after scale and origin are set, and countState is bumped
            // last so readers see the finished layout.
            simulation.rebuildBitmap()
            simulation.countState.value += 1
        }

        // Read so this draw pass follows count changes.
        simulation.count

        val boardBitmap: ImageBitmap? = simulation.imageBitmap
        val beads = simulation.selected
        boardBitmap?.let { drawScope.drawImage(it) }

        // Large boards drawn small use one circle per bead instead of four. For example, 600 beads
        // at scale 4 take 600 draws rather than 2400.
        val flatDraw =
            !(simulation.scale >= 5f) && beads.size >= 500

        for (bead in beads) {
            val radius = simulation.dotRadius
            if (!flatDraw) {
                drawScope.drawCircle(
                    color = Color.Black.copy(alpha = 0.28f),
                    radius = radius,
                    center = bead.startOffset + Offset(simulation.scale * 0.09f, simulation.scale * 0.12f),
                )
            }
            // The owner's color is taken as a packed Compose color value, not as an ARGB int.
            drawScope.drawCircle(
                color = Color(bead.owner.color.toULong()),
                radius = radius,
                center = bead.startOffset,
            )
            if (!flatDraw) {
                drawScope.drawCircle(
                    color = Color.White.copy(alpha = 0.34f),
                    radius = radius * 0.23f,
                    center = bead.startOffset + Offset(-radius * 0.30f, -radius * 0.32f),
                )
                drawScope.drawCircle(
                    color = Color.Black.copy(alpha = 0.20f),
                    radius = radius * 0.28f,
                    center = bead.startOffset,
                )
            }
        }

        val anchor = simulation.previousOffset
        // The burst shows only while previousRadius is above zero. That value sets each alpha
        // directly and, through inverse, the sizes. At previousRadius 0.5, white spokes have alpha
        // 0.325 and orange ones 0.39.
        if (anchor != null && simulation.previousRadius > 0f) {
            val eased = simulation.previousRadius
            val inverse = 1f - eased
            val spokes = 14
            // Fourteen spokes sit about 0.449 rad apart, each nudged by its own pseudoRandom term.
            for (spokeIdx in 0 until spokes) {
                val spokeAngle =
                    spokeIdx / spokes.toFloat() * PI.toFloat() * 2f +
                        pseudoRandom(spokeIdx + 331) * 0.22f
                // Spokes shrink as the blast advances. At previousRadius 1 the length is 2.8 *
                // scale whatever the random term.
                val length = simulation.scale * ((pseudoRandom(spokeIdx + 411) * 3.5f + 4.8f) * inverse + 2.8f)
                val distance = lerp(inverse, 1.6f, 1.1f, simulation.scale)
                // Every third spoke is white and the rest are orange. Both fade out with
                // previousRadius.
                val color = if (spokeIdx % 3 == 0) {
                    Color.White.copy(alpha = simulation.previousRadius * 0.65f)
                } else {
                    Color(0xFFFF7A45).copy(alpha = simulation.previousRadius * 0.78f)
                }
                // Each spoke runs outward along its angle from distance to length, with a stroke
                // width of at least 2 px.
                drawScope.drawLine(
                    color = color,
                    start = anchor + Offset(cos(spokeAngle), sin(spokeAngle)) * distance,
                    end = anchor + Offset(cos(spokeAngle), sin(spokeAngle)) * length,
                    strokeWidth = max(2f, simulation.scale * (0.13f + 0.16f * pseudoRandom(spokeIdx + 91))),
                )
            }

            // The yellow ring keeps a stroke of at least 3 px, so it stays visible at small
            // scales.
            drawScope.drawCircle(
                color = Color(0xFFFFD45A).copy(alpha = simulation.previousRadius * 0.72f),
                radius = lerp(inverse, 7.8f, 1.2f, simulation.scale),
                center = anchor,
                style = Stroke(width = max(3f, simulation.scale * 0.24f)),
            )
            drawScope.drawCircle(
                color = Color.White.copy(alpha = simulation.previousRadius * 0.42f),
                radius = lerp(inverse, 2.5f, 0.6f, simulation.scale),
                center = anchor,
            )
        }

        val elbow = simulation.lastOffset
        // This effect is keyed only by lastOffset and lastRadius, so it can show at the same time
        // as the burst.
        if (elbow != null && simulation.lastRadius > 0f) {
            val inverse = 1f - simulation.lastRadius
            drawScope.drawCircle(
                color = Color.White.copy(alpha = 0.48f * simulation.lastRadius),
                radius = lerp(inverse, 3.7f, 0.7f, simulation.scale),
                center = elbow,
                style = Stroke(width = max(2f, simulation.scale * 0.16f)),
            )

            // Six crack paths start 60 degrees apart, shifted by 0.28 rad. Each bends once between
            // three points. The second point alternates between 1.7 and 2.7 cells out, and the
            // third cycles through 2.8, 3.25 and 3.7. For forkIdx 4, the second point is at 1.7
            // and the third at 3.25.
            for (forkIdx in 0 until 6) {
                val forkAngle = forkIdx / 6f * PI.toFloat() * 2f + 0.28f
                val p1 = elbow + Offset(cos(forkAngle), sin(forkAngle)) * simulation.scale * 0.8f
                val p2 = elbow + Offset(cos(forkAngle + 0.13f), sin(forkAngle + 0.13f)) * simulation.scale * (forkIdx % 2 + 1.7f)
                val p3 = elbow + Offset(cos(forkAngle - 0.08f), sin(forkAngle - 0.08f)) * simulation.scale * (forkIdx % 3 * 0.45f + 2.8f)
                val forkPath = Path().apply {
                    moveTo(p1.x, p1.y)
                    lineTo(p2.x, p2.y)
                    lineTo(p3.x, p3.y)
                }
                drawScope.drawPath(
                    path = forkPath,
                    color = Color.White.copy(alpha = simulation.lastRadius * 0.52f),
                    style = Stroke(width = max(1.5f, simulation.scale * 0.10f)),
                )
            }
        }

        // The bomb is sized in dp, not in board cells, so it looks the same at any board scale.
        if (marker == RelaxTool.Bomb && position != null) {
            with(drawScope) {
                val center = position
                val bombRadius = 27.dp.toPx()
                val shadowOffset = Offset(3.dp.toPx(), 5.dp.toPx())
                // The shadow is 18% larger than the body and shifted down and right, and the small
                // white circle is a highlight at the upper left.
                drawCircle(
                    color = Color.Black.copy(alpha = 0.34f),
                    radius = bombRadius * 1.18f,
                    center = center + shadowOffset,
                )
                drawCircle(
                    color = Color(0xFF242027),
                    radius = bombRadius,
                    center = center,
                )
                drawCircle(
                    color = Color.White.copy(alpha = 0.20f),
                    radius = bombRadius * 0.25f,
                    center = center - Offset(bombRadius * 0.30f, bombRadius * 0.34f),
                )

                // The fuse curves up and right from the top right of the body. The spark center
                // below sits just past the fuse's end point.
                val fusePath = Path().apply {
                    moveTo(center.x + bombRadius * 0.45f, center.y - bombRadius * 0.75f)
                    cubicTo(
                        center.x + bombRadius * 0.55f, center.y - bombRadius * 1.15f,
                        center.x + bombRadius * 0.95f, center.y - bombRadius * 1.15f,
                        center.x + bombRadius * 1.05f, center.y - bombRadius * 1.42f,
                    )
                }
                drawPath(
                    path = fusePath,
                    color = Color(0xFFFFD56A),
                    style = Stroke(width = 4.dp.toPx()),
                )

                val sparkCenter = Offset(
                    center.x + bombRadius * 1.06f,
                    center.y - bombRadius * 1.46f,
                )
                // As progress goes from 0 to 1, the pulse runs six full cycles between 0.72 and
                // 1.28.
                val pulse =
                    1f + 0.28f * sin(progress * PI.toFloat() * 12f)
                drawCircle(
                    color = Color(0xFFFF7A48),
                    radius = 6.dp.toPx() * pulse,
                    center = sparkCenter,
                )
                // The glow grows with progress, from alpha 0.28 and radius 9 dp to alpha 0.70 and
                // radius 18 dp, both radii times the pulse.
                if (progress > 0f) {
                    drawCircle(
                        color = Color(0xFFFFD45A).copy(alpha = 0.28f + progress * 0.42f),
                        radius = (9.dp.toPx() + progress * 9.dp.toPx()) * pulse,
                        center = sparkCenter,
                    )
                }
            }
        }
    }
}
