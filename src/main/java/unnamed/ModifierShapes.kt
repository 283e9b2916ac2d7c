package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to rounded corners of [radius] dp. */
fun Modifier.roundedClip(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

/** Fills [color] behind the content, with rounded corners of [radius] dp. */
fun Modifier.roundedBackground(radius: Float, color: Color): Modifier = background(color, RoundedCornerShape(radius.dp))

/** Draws a [width] border in [color] around the content, with rounded corners of [radius] dp. */
fun Modifier.roundedBorder(radius: Float, width: Dp, color: Color): Modifier = border(width, color, RoundedCornerShape(radius.dp))
