/*
 * Renders one of several composable item bodies chosen by an integer kind, casting the untyped
 * payload, extra and argument values to the types each branch expects. Kind 0 shows one image of a
 * list, kind 1 hands its values to the animated route builder on MainActivity, kind 2 draws a bead
 * swatch tile, and every other kind draws a selectable card from a list. The caller must pair each
 * kind with matching value types, because a mismatch fails with ClassCastException when invoke
 * runs.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.MainActivity
import com.lanbevik.pindou.success.data.BeadColor

/**
 * Holds the branch selector and two captured values; invoke supplies the per-call scope and
 * argument, such as a page or list index.
 */
class ComposeLambdaSwitch(
    val kind: Int,
    val payload: Any,
    val extra: Any,
) {
    @Composable
    fun invoke(scope: Any, argument: Any) {
        // Only kind 1 reads scope; the other branches ignore it.
        when (kind) {
            0 -> {
                val page = argument as Int
                val images = payload as List<String>
                val description = extra as String
                // The description ends with a one-based position, so page 0 of a three-image list
                // reads as the description followed by 1/3; a page outside the list throws
                // IndexOutOfBoundsException.
                AsyncImage(
                    model = images[page],
                    contentDescription = "$description ${page + 1}/${images.size}",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }
            1 -> MainActivity.buildAnimatedRoute(
                payload as NavHostController,
                extra as RouteState,
                scope as AnimatedContentScope,
                argument as NavBackStackEntry
            )
            2 -> {
                val index = argument as Int
                val colors = payload as BrandColors
                val context = extra as Context
                // index must be a valid position in colors.beads, otherwise the lookup throws.
                val bead: BeadColor = colors.beads[index]
                // The click handler object is remembered with context and bead as keys, so it is
                // rebuilt only when either changes rather than on every recomposition.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                        .border(0.5.dp, Color.LightGray.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                        .clickable(onClick = remember(context, bead) { ActionLambdaSwitch(20, context, bead) })
                        .padding(6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(bead.toColor())
                            .border(0.5.dp, Color.Gray, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Small translucent white dot centred on the 28dp colour circle.
                        Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.4f)))
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = bead.code, color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    // The name is dimmed to 60% alpha and limited to one line, so long names do
                    // not wrap.
                    Text(text = bead.name, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 8.sp, maxLines = 1)
                }
            }
            else -> {
                val index = argument as Int
                val items = payload as List<u21>
                val selectedIndex = extra as MutableState<Int?>
                val item = items[index]
                val title = item.a as String
                val description = item.b as String
                // A null selectedIndex value matches no index, so then every card is collapsed.
                val isSelected = selectedIndex.value == index
                // isSelected is one of the remember keys, so the handler is recreated when this
                // card's selection flips and is built with the current state.
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(isSelected, index) { SelectionLambdaSwitch(isSelected, index, selectedIndex, 1) })
                ) {
                    Text(text = title)
                    // The description appears only under the selected card.
                    if (isSelected) {
                        Text(text = description)
                    }
                }
            }
        }
    }
}
