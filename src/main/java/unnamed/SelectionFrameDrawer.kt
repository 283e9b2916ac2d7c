/*
 * Draws a crop frame over a DrawScope as a plain function value. Each call takes the crop
 * rectangle from cropRectOf, using the crop state, the current canvas size and the inset, so the
 * frame follows resizing. A circular frame gets a dashed accent ring, a faint inner ring and a
 * crosshair. A rectangular frame gets a dashed border, L-shaped corner handles and a thirds grid.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * inset is passed to cropRectOf as edge padding, and circular selects between the two frame
 * styles.
 */
internal class SelectionFrameDrawer(
  private val inset: Float,
  private val layout: CropState,
  private val circular: Boolean,
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    val width = scope.size.width
    val height = scope.size.height
    val cropRect = cropRectOf(
      cropState = layout,
      viewWidth = width,
      viewHeight = height,
      edgePadding = inset,
    )
    if (circular) {
      // The radius is half the shorter side, so the circle fits inside the crop rectangle; e.g. a
      // 300 by 200 rectangle gives radius 100 around its center.
      val radius = minOf(cropRect.width, cropRect.height) / 2f
      val center = cropRect.center
      scope.drawCircle(
        color = ThemeColors.accentColor(),
        radius = radius,
        center = center,
        style = Stroke(
          width = with(scope) { 2f.dp.toPx() },
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f), 0f),
        ),
      )
      // The inner ring has a third of the outer radius, and the two crosshair lines span the full
      // diameter.
      scope.drawCircle(
        color = Color.White.copy(alpha = 0.45f),
        radius = radius / 3f,
        center = center,
        style = Stroke(width = 0.8f),
      )
      scope.drawLine(
        color = Color.White.copy(alpha = 0.45f),
        start = Offset(center.x - radius, center.y),
        end = Offset(center.x + radius, center.y),
        strokeWidth = 0.8f,
      )
      scope.drawLine(
        color = Color.White.copy(alpha = 0.45f),
        start = Offset(center.x, center.y - radius),
        end = Offset(center.x, center.y + radius),
        strokeWidth = 0.8f,
      )
    } else {
      scope.drawRect(
        color = ThemeColors.accentColor(),
        topLeft = cropRect.topLeft,
        size = cropRect.size,
        style = Stroke(
          width = with(scope) { 1f.dp.toPx() },
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f), 0f),
        ),
      )
      // The handle corners are moved 1 dp inward, which matches the dashed border's stroke width.
      val cornerInset = with(scope) { 1f.dp.toPx() }
      val left = cropRect.left + cornerInset
      val top = cropRect.top + cornerInset
      val right = cropRect.right - cornerInset
      val bottom = cropRect.bottom - cornerInset
      // The handle length and width are raw pixels, not dp, so the handles look smaller on denser
      // screens.
      val handle = 36f
      val handleWidth = 9.5f
      // Each corner gets two lines starting from the same point, one horizontal and one vertical,
      // which form an L; e.g. the top-left L runs 36 px right and 36 px down.
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(left, top),
        Offset(left + handle, top),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(left, top),
        Offset(left, top + handle),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(right, top),
        Offset(right - handle, top),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(right, top),
        Offset(right, top + handle),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(left, bottom),
        Offset(left + handle, bottom),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(left, bottom),
        Offset(left, bottom - handle),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(right, bottom),
        Offset(right - handle, bottom),
        handleWidth
      )
      scope.drawLine(
        ThemeColors.accentColor(),
        Offset(right, bottom),
        Offset(right, bottom - handle),
        handleWidth
      )
      // The grid lines run from edge to edge of the unshifted crop rectangle at one third and two
      // thirds of its size; e.g. a height of 300 puts the horizontal lines at top + 100 and top +
      // 200.
      val guideColor = Color.White.copy(alpha = 0.45f)
      scope.drawLine(
        color = guideColor,
        start = Offset(cropRect.left, cropRect.top + cropRect.height / 3f),
        end = Offset(cropRect.right, cropRect.top + cropRect.height / 3f),
        strokeWidth = 0.8f
      )
      scope.drawLine(
        color = guideColor,
        start = Offset(cropRect.left, cropRect.top + cropRect.height * 2f / 3f),
        end = Offset(cropRect.right, cropRect.top + cropRect.height * 2f / 3f),
        strokeWidth = 0.8f
      )
      scope.drawLine(
        color = guideColor,
        start = Offset(cropRect.left + cropRect.width / 3f, cropRect.top),
        end = Offset(cropRect.left + cropRect.width / 3f, cropRect.bottom),
        strokeWidth = 0.8f
      )
      scope.drawLine(
        color = guideColor,
        start = Offset(cropRect.left + cropRect.width * 2f / 3f, cropRect.top),
        end = Offset(cropRect.left + cropRect.width * 2f / 3f, cropRect.bottom),
        strokeWidth = 0.8f
      )
    }
  }
}
