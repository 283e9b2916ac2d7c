/*
 * Renders one of several small UI pieces, chosen by screenIndex, that all share one click callback
 * and one loading flag. Indexes 0 and 1 are back icon buttons that are disabled while loading.
 * Index 2 wraps the index 1 button in a top app bar, and index 3 is a rounded white card. Indexes
 * 4 to 6 are text buttons whose clicks go through a remembered handler, and any other index falls
 * back to a home-style top bar.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

class ScreenContentLambda18(
    val onClick: () -> Unit,
    val loadingState: MutableState<Boolean>,
    val screenIndex: Int
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (screenIndex) {
            0 -> {
                // When loadingState is true, enabled is false, so the back button ignores taps
                // until loading ends.
                val enabled = !loadingState.value
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.testTag("crop_back_button"),
                    enabled = enabled,
                    content = BackIconContent.backIcon
                )
            }

            1 -> {
                val enabled = !loadingState.value
                // Same behaviour as branch 0 but with a different icon and no test tag.
                IconButton(onClick = onClick, enabled = enabled, content = PublishWorkComposables.backIcon)
            }

            2 -> {
                TopAppBar(
                    title = PublishWorkComposables.title,
                    navigationIcon = { ScreenContentLambda18(onClick, loadingState, 1).invoke() },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
                )
            }

            3 -> {
                val shape = RoundedCornerShape(24.dp)
                Card(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    shape = shape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                    content = { ComposeScreenLambda2(9, onClick, loadingState).invoke(this) }
                )
            }

            4 -> {
                // Keyed only on onClick, so a different loadingState holder passed later would not
                // rebuild the handler.
                val onClickHandler = remember(onClick) {
                    ButtonClickHandler2(onClick, loadingState, 17)
                }
                TextButton(onClick = onClickHandler, content = ComposableLambdas2.lambdaFive)
            }

            5 -> {
                val onClickHandler = remember(onClick) {
                    ButtonClickHandler2(onClick, loadingState, 18)
                }
                TextButton(onClick = onClickHandler, content = FooterItemContent.buttonLabel)
            }

            6 -> {
                val onClickHandler = remember(onClick) {
                    ButtonClickHandler2(onClick, loadingState, 19)
                }
                TextButton(onClick = onClickHandler, content = ComposableSingletonsKt.buttonLabel)
            }

            else -> {
                // Reached for every index outside 0 to 6, negative values included. This lambda is
                // not remembered, so it is recreated on each recomposition.
                val lambda = ComposeSlotLambda3(28, loadingState)
                HomeStyleTopBar("\u8bb8\u4e0b\u613f\u671b", onClick, content = lambda)
            }
        }
    }
}
