/*
 * Lays out the editor screen as one full-size stack with four layers: the canvas centred in the
 * padded area, a floating toolbar card at the top left, a dimming scrim, and a side panel on the
 * right. The class holds values and state holders from its caller and passes subsets of them to
 * EditorCanvasContent, EditorToolbar and EditorScreenContent, so those children read and write the
 * same MutableState objects. panelVisible is shared by the canvas, the scrim and the panel, so
 * clearing it from any of them hides the scrim and the panel together. The toolbar is left out of
 * composition while viewModel.isPanning is true.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import android.content.Context
import android.net.Uri
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Holds no state of its own. Every MutableState is owned by the caller and only forwarded here, so
 * a change made by one child is seen by every other child that was given the same holder.
 */
class EditorBodyContent(val viewModel: EditorViewModel, val position: Int, val threshold: Float, val count: Int, val density: Density, val title: String, val labels: Map<String, BeadColor>, val config: DragState?, val scrollOffset: MutableFloatState, val scale: MutableFloatState, val selection: MutableState<Float>, val dirty: MutableState<Float>, val enabled: Boolean, val panelVisible: MutableState<Boolean>, val pendingAction: MutableState<Boolean>, val context: Context, val pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>, val imageUri: MutableState<Int?>, val selectedColor: MutableState<String>, val brushSize: MutableState<Int?>, val loading: MutableState<Boolean>, val undoStack: MutableState<Boolean>, val tabIndex: MutableIntState, val searchQuery: MutableState<Boolean>, val menuExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding
        ).background(color = MaterialTheme.colorScheme.background
        ), contentAlignment = Alignment.TopStart
        ) {
            // Children of the outer Box are drawn in declaration order, so the canvas sits beneath
            // the toolbar, scrim and panel declared after it.
            BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EditorCanvasContent(viewModel,
                    position,
                    threshold,
                    count,
                    density,
                    title,
                    labels,
                    config,
                    scrollOffset,
                    scale,
                    selection,
                    dirty,
                    enabled,
                    panelVisible).run { invoke() }
            }
            // This is a plain if rather than an animation, so the toolbar leaves composition while
            // panning and any state it remembers is reset when it returns.
            if (!viewModel.isPanning.value) {
                // The card is 56dp wide and placed 12dp from the start and 16dp from the top. Its
                // surface colour is 90% opaque, so the canvas shows faintly through it.
                Card(modifier = Modifier.align(alignment = Alignment.TopStart
                ).padding(start = 12.dp, top = 16.dp
                ).width(width = 56.dp
                ).wrapContentHeight(), shape = RoundedCornerShape(size = 16.dp
                ), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
                ), elevation = CardDefaults.cardElevation(defaultElevation = 6.dp
                ), border = BorderStroke(width = (0.5).dp, color = Color.Gray.copy(alpha = 0.2f))) {
                    EditorToolbar(viewModel = viewModel, enabled = enabled, pendingAction = pendingAction)
                }
            }
            // Scrim shown behind the side panel; tapping it closes the panel
            AnimatedVisibility(visible = panelVisible.value,
                enter = fadeIn(),
                exit = fadeOut()
                ){
                // The scrim covers the whole area, so while it is shown, taps on the canvas and
                // toolbar beneath it land on the scrim instead. Setting indication to null removes
                // the ripple, and the remembered interaction source keeps the same instance across
                // recompositions.
                Box(modifier = Modifier.fillMaxSize().background(color = Color.Black.copy(alpha = 0.4f)
                ).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    panelVisible.value = false
                })
            }
            // Returning the full width from the offset lambdas makes the panel slide by its own
            // width. For example, a panel 300px wide starts 300px to the right and slides left to
            // the end edge, then leaves the same way.
            AnimatedVisibility(visible = panelVisible.value,
                enter = slideInHorizontally(initialOffsetX = {
                    it
                }
                ) + fadeIn(),
                exit = slideOutHorizontally(targetOffsetX = {
                    it
                }
                ) + fadeOut(),
                modifier = Modifier.align(alignment = Alignment.CenterEnd)
                ){
                // The panel gets panelVisible as well, so it can close itself, and it shares
                // title, labels and viewModel with the canvas.
                EditorScreenContent(viewModel,
                    title,
                    labels,
                    context,
                    pickImageLauncher,
                    panelVisible,
                    imageUri,
                    selectedColor,
                    brushSize,
                    loading,
                    undoStack,
                    tabIndex,
                    searchQuery,
                    menuExpanded)
            }
        }
    }
}
