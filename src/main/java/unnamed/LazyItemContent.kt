/*
 * Draws one item of a lazy list, and `caseIndex` picks which kind of list it serves: an inventory
 * change log card, a tappable bead color swatch, a row of member activity cards, or a partner
 * action card. For each item, the element at `index` is cast to the type its case expects.
 * `captured` is cast to that case's companion value: a date format, the editor view model, a
 * member click callback, or the partner detail. The four-argument `invoke` hands the composer and
 * change flags on to the private composable `invoke`, which does the drawing.
 */
package unnamed

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.InventoryChangeLog
import com.lanbevik.pindou.success.network.MemberActivityData
import com.lanbevik.pindou.success.network.PartnerActionSummaryData
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.ui.EditorViewModel
import java.text.SimpleDateFormat

/**
 * Pairs of `caseIndex` with `items` and `captured` must match the casts below; a mismatch throws
 * `ClassCastException` when an item is first drawn.
 */
class LazyItemContent(
    val captured: Any,
    val caseIndex: Int,
    val items: List<*>,
) : LambdaBase(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    // Composable item body; the compiled lambda takes the composer and change flags as extra arguments.
    private val content: @Composable (LazyItemScope, Int) -> Unit = { parent, index -> invoke(parent, index) }

    /**
     * Entry point the lazy list calls for each item. It passes the composer and change flags
     * through unchanged, so the composable body below runs inside the list's composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>)(scope, index, composer, changed)
    }

    /**
     * Holds the per-case rendering. `index` is used directly on `items`, so it must stay within
     * the list the lazy list was given.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun invoke(parent: LazyItemScope, index: Int) {
        // Any value other than 0, 1 or 2 falls to the partner card branch.
        when (caseIndex) {
            0 -> {
                val log = items[index] as InventoryChangeLog
                val dateFormat = captured as SimpleDateFormat
                // Keyed on the hex string, so parsing reruns only when the log's color changes.
                // Any exception from a malformed string yields light gray instead of crashing the
                // list.
                val color = remember(log.hex) {
                    try {
                        Color(AndroidColor.parseColor(log.hex))
                    } catch (e: Exception) {
                        Color.LightGray
                    }
                }
                // Dark text on light swatches, white text on dark ones.
                val textColor = if (color.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
                // Keeps the label size independent of the system font scale.
                val fontSize = (9f / LocalDensity.current.fontScale).sp
                // With a font scale of 1.5 the label size becomes 6sp, which renders at the same
                // physical size as 9sp at scale 1.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF8FAFC)),
                    border = BorderStroke(1.dp, Color(0xFFE2E8F0)),
                ) {
                    // Receives the already computed swatch color, text color and size, so the
                    // details composable does no parsing itself.
                    InventoryLogDetails(color, log, textColor, fontSize, dateFormat)
                }
            }
            1 -> {
                val viewModel = captured as EditorViewModel
                val color = items[index] as BeadColor
                // Matches by code, not identity, so a different `BeadColor` instance with the same
                // code still shows as selected.
                val selected = viewModel.selectedColor().code == color.code
                val background = color.toColor()
                // Luminance picks the text color: white (luminance 1.0) gets dark text, while pure
                // red (about 0.21) gets white text.
                val textColor = if (background.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
                // Remembered per view model and color, so the clickable modifier receives the same
                // instance across recompositions.
                val onClick = remember(viewModel, color) { ClickLambda(3, viewModel, color) }
                // A selected swatch gets a 2dp border in the selection color; the rest get a thin
                // 0.5dp gray ring.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(background)
                        .border(
                            if (selected) 2.dp else 0.5.dp,
                            if (selected) SelectionColor else Color.Gray,
                            CircleShape,
                        )
                        .clickable(onClick = onClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // The code is limited to one 7sp line, with ellipsis for overflow, to fit
                    // inside the 28dp circle.
                    Text(
                        text = color.code,
                        modifier = Modifier.padding(horizontal = 2.dp),
                        color = textColor,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 7.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // Here each element of `items` is itself a row of members, and `items` must be an
            // `ArrayList` or the cast fails.
            2 -> (captured as (MemberActivityData) -> Unit).let { click ->
                val rowItems = (items as ArrayList<*>)[index] as List<MemberActivityData>
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Every member in the row gets an equal weight, so two members split the width
                    // in half.
                    for (member in rowItems) {
                        val modifier = Modifier.weight(1f)
                        // Remembered per callback and member, so each card keeps a stable click
                        // handler.
                        val onClick = remember(click, member) { ClickLambda(5, click, member) }
                        MemberActivityCard(
                            modifier = modifier,
                            memberActivity = member,
                            onClick = onClick,
                        )
                    }
                    // A lone item keeps half the row width.
                    if (rowItems.size == 1) {
                        // Its weight equals one card's weight, which fills the empty second slot.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            else -> PartnerActionCard(
                partnerDetail = captured as PartnerDetailData,
                actionSummary = items[index] as PartnerActionSummaryData,
            )
        }
    }
}
