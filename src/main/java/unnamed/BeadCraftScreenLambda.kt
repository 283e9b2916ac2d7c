/*
 * Shows the bead-craft screen inside AnimatedContent keyed on isLoading, so a change in the
 * loading flag plays a transition. The same BeadCraftContent is drawn for both states, with the
 * animation scope passed in as `this`.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun BeadCraftScreen(
    navId: Long,
    isLoading: Boolean,
    titleRes: String,
    emptyRes: String,
    startLabelRes: String,
    onStartClick: () -> Unit
) {
    // The target state is ignored, so both sides of the transition draw identical content.
    AnimatedContent(targetState = isLoading) { _ ->
        BeadCraftContent(
            navId,
            this,
            titleRes,
            emptyRes,
            startLabelRes,
            null,
            null,
            onStartClick,
            Modifier.fillMaxSize()
        )
    }
}
