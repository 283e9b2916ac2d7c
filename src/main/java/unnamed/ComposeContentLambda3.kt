/*
 * Renders one of five composable bodies, chosen by the integer kind: a single-slice pattern
 * canvas, an image preview with a close button, a report-reason picker, a confirm button or a
 * result preview. The one invoke method casts the three captured values to the types its branch
 * expects and passes them on to other composables or callbacks. Some captures are state objects
 * shared with the caller. Writes made here, such as a selected index or a running flag, recompose
 * any code that reads them. Kind values outside 0 to 3, negatives included, fall through to the
 * last branch.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.Coordinate
import com.lanbevik.pindou.success.network.WorkData

/**
 * Composable content shared by several screens; [kind] selects which content is shown
 * and how the three captured values are interpreted.
 */
class ComposeContentLambda3(
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int
) {
    /**
     * Each call recomposes from the current state values. A capture of the wrong runtime type
     * fails its cast with ClassCastException, but generic element types, such as the String in
     * Set<String>, are not checked by the cast.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Branch 0 passes only view.block as the slice list and starts at that block's own
                // blockIndex, with view.pattern as the border pattern.
                val view = captured1 as CraftSliceViewport
                val selectedHighlight = captured2 as Set<String>
                // Reading projection.value during composition makes the canvas recompose whenever
                // the caller changes the overlay coordinate. A null value is passed straight
                // through.
                val projection = captured3 as MutableState<Coordinate?>
                SlicePatternCanvas(
                    borderPattern = view.pattern,
                    slices = listOf(view.block),
                    Modifier.fillMaxSize(),
                    true,
                    true,
                    false,
                    initialBlockIndex = view.block.blockIndex,
                    false,
                    overlayProjection = projection.value,
                    true,
                    true,
                    true,
                    selectedHighlights = selectedHighlight
                )
            }

            1 -> {
                // Preview dialog: shows the generated image in a card with a close button below it.
                val onBack = captured1 as () -> Unit
                // onShowBlocks fires on a tap on the image itself, while onBack is bound only to
                // the round close button below it.
                val onShowBlocks = captured2 as () -> Unit
                val preview = captured3 as ImageBitmap
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(28.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                    ) {
                        androidx.compose.foundation.Image(
                            bitmap = preview,
                            contentDescription = "作品分享图预览",
                            modifier = Modifier.fillMaxWidth().clickable(onClick = onShowBlocks),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                    Spacer(modifier = Modifier.height(22.dp))
                    // Clip comes before background so the dark fill is drawn as a 44dp circle, and
                    // clickable comes after both so its ripple stays inside that circle.
                    Box(
                        modifier = Modifier.size(44.dp).clip(CircleShape).background(Color(0xFF3A3A3C)).clickable(onClick = onBack),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(22.dp), tint = Color.White)
                    }
                }
            }

            2 -> {
                // The pair's first value is shown as the post name and its second as the author
                // name in the notice below.
                val reasonPair = captured1 as Pair<String, String>
                val reasons = captured2 as List<String>
                // selected holds an index into reasons. An index outside 0 until reasons.size,
                // such as -1, leaves every radio button unselected.
                val selected = captured3 as MutableIntState
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    val (postName, authorName) = reasonPair
                    Text(
                        text = "你正在对【$postName】（作者: $authorName）发起举报。我们将于24小时内人工核查并受理。",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "请选择举报理由：",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    
                    // The whole row and its radio button both write the same index, so a tap
                    // anywhere on a row selects it. For a list of three reasons, tapping the third
                    // row sets intValue to 2, and only that button shows as selected.
                    reasons.forEachIndexed { index, reason ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { selected.intValue = index })
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = (selected.intValue == index),
                                onClick = { selected.intValue = index },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = ThemeColors.primary
                                )
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(text = reason, fontSize = 12.sp)
                        }
                    }
                }
            }

            3 -> {
                // ctx.confirm receives the Context and the appName state object itself, not its
                // current string, so confirm works with the state as it is when the button is
                // pressed.
                val ctx = captured1 as BrandColors
                val launcher = captured2 as Context
                val appName = captured3 as MutableState<String>
                Button(
                    onClick = { ctx.confirm(launcher, appName) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary)
                ) {
                    // The label comes from a separate composable, so this branch supplies only the
                    // button's shape, colour and click action.
                    BrandColorsButtonLabel()
                }
            }

            else -> {
                val pattern = captured1 as BeadPattern
                val work = captured2 as WorkData
                // running.value is read during composition and passed down as a plain Boolean.
                // onRestart sets the shared state to false, which recomposes the preview with
                // running false.
                val running = captured3 as MutableState<Boolean>
                ResultPreview(
                    pattern = pattern,
                    coverUrl = work.coverUrl,
                    running = running.value,
                    onRestart = { running.value = false }
                )
            }
        }
    }
}
