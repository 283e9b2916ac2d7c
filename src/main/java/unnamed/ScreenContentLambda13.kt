/*
 * Draws one of six pieces of UI picked by a fixed integer, and every piece sends its taps to the
 * same callback. Variants 0 and 2 are buttons whose inner content comes from shared singleton
 * objects. Variant 1 is a dimmed full-screen overlay holding an image. Variants 3 onward are top
 * bars that differ only in their title text.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Composable content shared by several screens; [variant] selects which piece is drawn,
 * each wired to [onClick].
 */
class ScreenContentLambda13(private val onClick: () -> Unit, private val variant: Int) {
    @Composable
    operator fun invoke() {
        // Any value other than 0 to 4, including a negative one, falls through to the last top
        // bar.
        when (variant) {
            0 -> IconButton(onClick = onClick, content = TaskCenterSingletons.iconButtonContent)
            // Tapping anywhere on the dark overlay calls onClick with no ripple, because
            // indication is null; the remembered interaction source survives recomposition.
            1 -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.55f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                // FillWidth scales the image to the padded width and lets its height follow the
                // aspect ratio.
                Image(
                    painter = painterResource(2131165458),
                    contentDescription = "\u4f1a\u5458\u5f00\u901a\u6210\u529f",
                    // The image has its own click handler so taps on it do not reach the overlay
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth()
                        .roundedClip(20f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { },
                    contentScale = ContentScale.FillWidth
                )
            }
            // The accent colour is read at composition time, and white becomes the default tint
            // for the button's content.
            2 -> FloatingActionButton(
                onClick = onClick,
                shape = CircleShape,
                containerColor = ThemeColors.accentColor(),
                contentColor = Color.White,
                content = WishPoolSingletons.fabContent
            )
            // onClick is passed straight to the top bar as its second argument.
            3 -> HomeStyleTopBar("\u613f\u671b\u8bb0\u5f55", onClick)
            4 -> HomeStyleTopBar("\u5df2\u5b9e\u73b0\u7684\u613f\u671b", onClick)
            else -> HomeStyleTopBar("\u56fe\u7eb8\u9884\u89c8", onClick)
        }
    }
}
