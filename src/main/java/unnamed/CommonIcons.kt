/*
 * Two small composables draw drawable resources: one fits an image inside a clipped, centred box,
 * and the other rotates a shared arrow drawable to point in one of four directions. Each defaults
 * to a fixed square size through its modifier parameter. A caller who passes its own modifier
 * replaces that size and must set one itself.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.R

@Composable
fun ProjectResourceIcon(
    @DrawableRes resId: Int,
    contentDescription: String? = null,
    modifier: Modifier = Modifier.size(22.dp),
    alpha: Float = 1f,
) {
    // Clipping to the box keeps the fitted image from drawing past the caller's size.
    Box(
        modifier = modifier.clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = contentDescription,
            modifier =
                Modifier
                    .fillMaxSize()
                    .graphicsLayer(scaleX = 1f, scaleY = 1f),
            contentScale = ContentScale.Fit,
            alpha = alpha,
        )
    }
}

@Composable
fun SmallArrowIcon(
    direction: Direction,
    contentDescription: String? = null,
    modifier: Modifier = Modifier.size(18.dp),
) {
    // 使用小箭头 素材图标，根据方向旋转 0、180、顺时针90°、逆时针90°。
    val rotation =
        when (direction) {
            // RIGHT leaves the drawable unrotated, so the other directions are measured from it;
            // positive rotationZ turns clockwise on screen, which makes DOWN 90 and UP -90.
            Direction.RIGHT -> 0f
            Direction.LEFT -> 180f
            Direction.UP -> -90f
            Direction.DOWN -> 90f
        }
    // The rotation is applied in a graphics layer, so it changes only what is drawn, not the
    // measured size or the layout around the icon.
    Image(
        painter = painterResource(R.drawable.small_arrow_transparent),
        contentDescription = contentDescription,
        modifier = modifier.graphicsLayer(rotationZ = rotation),
        contentScale = ContentScale.Fit,
    )
}
