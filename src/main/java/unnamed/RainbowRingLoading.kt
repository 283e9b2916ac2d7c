/*
 * Plays a Lottie animation from a raw resource in an endless loop, drawn as a square whose side is
 * size in dp.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanbevik.pindou.success.R

@Composable
fun RainbowRingLoading(
    modifier: Modifier = Modifier,
    size: Float,
    lottieRes: Int = R.raw.loading_rainbow  // 默认保留，可手动传入自定义动画
) {
    // The composition loads asynchronously, so it is null until the resource has been parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRes))
    // IterateForever restarts progress at the end instead of stopping.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.size(size.dp)
    )
}
