/*
 * Shows a composition state in a Canvas sized from its bounds, and hands the drawing to
 * LottieDrawLambda. When the state is null or its progress is zero, an empty Box with the same
 * modifier is drawn instead. The drawable, matrix and item state are remembered across
 * recompositions and passed to the draw lambda.
 */
package unnamed

import android.graphics.Matrix
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.compose.LottieAnimationSizeElement

/**
 * Displays a Lottie animation.
 */
@Composable
fun LottieAnimation(
    composition: CropState?,
    content: () -> Unit,
    modifier: Modifier,
) {
    val alignment = Alignment.Center
    val contentScale = ContentScale.Fit
    val drawable = remember { com.airbnb.lottie.d() }
    val matrix = remember { Matrix() }
    // The key is composition, so the state resets to null whenever a different composition is
    // passed in.
    val itemState = remember(composition) { mutableStateOf<Any?>(null) }
    if (composition == null || composition.progress == 0f) {
        Box(modifier)
    }  else {
        val compositionBounds = composition.bounds
        val context = LocalContext.current

        // The bounds' width and height become the intrinsic size given to
        // LottieAnimationSizeElement.
        val intrinsicWidth = compositionBounds.width()
        val intrinsicHeight = compositionBounds.height()
        Canvas(
            modifier
                .then(LottieAnimationSizeElement(intrinsicWidth, intrinsicHeight)),
            LottieDrawLambda(compositionBounds, contentScale, alignment, matrix, drawable, composition, context, content,
                itemState),
        )
    }
}
