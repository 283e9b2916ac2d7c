/*
 * Renders one lazy-list item in one of six layouts, picked by caseIndex when the object is built:
 * a filter chip for a text option, a clickable colour-statistic tile, a colour-analysis row with
 * coordinate examples, a row of up to eight colour swatches, an export-record card, or a generic
 * item followed by a divider. Each call reads items[index] and casts the two captured values to
 * the types its branch expects. Selection is read from captured state or the view model on each
 * composition. Click handlers are built with remember, keyed on what they capture, and handed to
 * the composables.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * A four-argument function (item scope, index, composer, change flags) that can be passed wherever
 * item content of that shape is expected; all its behaviour is fixed by the four values captured
 * at construction.
 */
class PaletteLazyItemContent private constructor(
    private val caseIndex: Int,
    private val items: List<*>,
    private val capturedA: Any?,
    private val capturedB: Any?
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Shares its parameter order with the next constructor, but takes a MutableState as third
     * argument, so a call passing a MutableState there binds here and keeps it as capturedB.
     * Otherwise it binds to the next constructor, which swaps the two captured values.
     */
    constructor(
        items: List<*>,
        capturedA: Any?,
        capturedB: MutableState<*>,
        caseIndex: Int
    ) : this(caseIndex, items, capturedA, capturedB)

    // Here the second argument is kept as capturedB and the third as capturedA
    constructor(
        items: List<*>,
        capturedB: Any?,
        capturedA: Any?,
        caseIndex: Int
    ) : this(caseIndex, items, capturedA, capturedB)

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Each branch casts capturedA and capturedB to different types, so a caseIndex paired with
        // the wrong captured values fails with a ClassCastException during composition.
        when (caseIndex) {
            0 -> {
                val brand = capturedA as BrandColorDetail
                val state = capturedB as MutableState<String>
                val option = items[index] as String
                // Only the chip whose text equals the state value is selected; e.g. with state
                // "All", only the "All" option is highlighted.
                val selected = state.value == option
                // Selected chips tint their container with the brand colour at 15% alpha and draw
                // the border and label in the full brand colour; unselected borders use onSurface
                // at 12% alpha.
                FilterChip(
                    selected = selected,
                    onClick = remember(state, option) { StateStringSetter(option, state, 1) },
                    label = { StyledTextContent(option, selected) },
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = brand.color.copy(alpha = 0.15f),
                        selectedLabelColor = brand.color
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true, selected = selected,
                        borderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
                        selectedBorderColor = brand.color
                    )
                )
            }
            1 -> {
                // capturedA receives the tapped ColorStat; capturedB is the currently chosen bead
                // colour or null.
                val function = capturedA as Function1<ColorStat, Unit>
                val color = capturedB as BeadColor?
                val stat = items[index] as ColorStat
                // A null colour gives a null code, so as long as bead codes are non-null no tile
                // is marked selected.
                val selectedCode = color?.code
                val bead = stat.color
                val selected = selectedCode == bead.code
                // Tiles are 72dp wide with 10-radius rounded clipping; a selected tile gets the
                // highlight colour at 12% alpha behind it, the others stay transparent.
                val modifier = ModifierHelper.roundedClip(
                    Modifier.width(72.dp),
                    10.0f
                ).background(
                    if (selected) ThemeColors.highlight().copy(alpha = 0.12f) else Color.Transparent
                )
                // The click handler is remembered per (function, stat) pair, so it is rebuilt only
                // when the callback or the statistic changes.
                Column(
                    modifier = modifier
                        .clickable(onClick = remember(function, stat) { ClickAction2(1, function, stat) })
                        .padding(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The 46dp swatch is filled with the bead colour and bordered 2dp in the
                    // highlight colour when selected, otherwise 1dp white.
                    Box(
                        modifier = BorderModifierHelper.roundedBorder(
                            8.0f,
                            ModifierHelper.roundedClip(Modifier.size(46.dp), 8.0f
                            ).background(bead.toColor()),
                            if (selected) 2.0f.dp else 1.0f.dp,
                            if (selected) ThemeColors.highlight() else Color.White
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        val code = bead.code
                        val r = bead.r
                        val g = bead.g
                        val b = bead.b
                        // Weighted brightness decides between black and white text
                        val redWeighted = r * 0.299
                        val redGreenWeighted = g * 0.587 + redWeighted
                        val brightness =
                            BorderModifierHelper.scaledSum(b, 0.114, redGreenWeighted, 255.0)
                        // Light swatches above the 0.62 threshold get black text, darker ones
                        // white, keeping the code readable on any bead colour.
                        val textColor = if (brightness > 0.62) Color.Black else Color.White
                        Text(
                            text = code,
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor,
                            fontSize = 10.sp,
                            maxLines = 1,
                            style = ColorIdentifierComposables.LabelTextStyle
                        )
                        // Only the first tile in the list carries the star badge in its top-right
                        // corner.
                        if (index == 0) {
                            Icon(
                                imageVector = Icons.Default.Star,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(12.dp),
                                tint = Color.White
                            )
                        }
                    }
                    // The share is shown with one decimal under the default locale, e.g. 12.345
                    // becomes "12.3%".
                    Text(
                        text = String.format("%.1f", stat.percent) + "%",
                        color = ThemeColors.labelColor(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            2 -> {
                val model = capturedA as EditorViewModel
                val analysis = items[index] as ColorAnalysisItem
                val bead = analysis.color
                val code = bead.code
                // The border is 1.5dp in the highlight colour only when the view model's
                // highlighted code equals this row's code; otherwise it is zero width and
                // transparent.
                val modifier = BorderModifierHelper.roundedBorder(
                    8.0f,
                    BorderModifierHelper.roundedBackground(8.0f, Modifier.fillMaxWidth(), MaterialTheme.colorScheme.background),
                    if (model.highlightedCode() == code) 1.5f.dp else 0.0f.dp,
                    if (model.highlightedCode() == code) ThemeColors.highlight() else Color.Transparent
                )
                val state = capturedB as MutableState<String>
                // Tapping a row hands its colour code to the captured string state; the handler is
                // remembered keyed on code only.
                Row(
                    modifier = modifier
                        .clickable(
                            onClick = remember(code) { StateStringSetter(code, state, 2) }
                        )
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier.size(24.dp)
                                .clip(CircleShape)
                                .background(bead.toColor())
                                .border(0.5.dp, Color.Gray, CircleShape)
                        )
                        Spacer(Modifier.width(8.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = VectorPathUtilsKt.concatThree(bead.code, " - ", bead.name),
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp
                            )
                            // At most three coordinates are shown as examples, and the trailing
                            // "..." is appended even when the list holds fewer.
                            val coords = ListUtils.take(analysis.coordinates, 3)
                            val formatter = remember { CoordinateFormatter.INSTANCE }
                            val coordExamples = "坐标范例: ${ListUtils.joinToString(coords, null, null, null, formatter, 31)}..."
                            Text(
                                text = coordExamples,
                                color = Color.Gray,
                                fontSize = 9.sp
                            )
                        }
                    }
                    // The bead count appears on the right edge because the outer row spreads its
                    // children with SpaceBetween.
                    Text(
                        text = LabelFormatter.concat(analysis.beadCount, " 颗"),
                        color = ThemeColors.highlight(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            3 -> {
                val textStyle = capturedA as TextStyle
                val model = capturedB as EditorViewModel
                // Each item is itself a list of swatches that fills one grid row.
                val list = items[index] as List<ColorItem>
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Always lays out eight equal-weight cells so every row keeps the same column
                    // widths; e.g. a list of five yields five swatches and three empty spacers.
                    // Entries beyond the eighth are not shown.
                    repeat(8) { idx ->
                        if (idx < list.size) {
                            val swatch = list[idx]
                            // A swatch counts as selected when its bead code equals the code of
                            // the view model's selected colour.
                            val selected = model.selectedColor().code == swatch.beadColor.code
                            val shape = RoundedCornerShape(8.dp)
                            // aspectRatio(1) keeps each cell square at one-eighth of the row width
                            // left after the 6dp gaps; the click has no ripple because indication
                            // is null.
                            Box(
                                modifier = Modifier
                                    .weight(1.0f)
                                    .aspectRatio(1.0f)
                                    .background(swatch.background, shape)
                                    .border(
                                        if (selected) 2.5.dp else 1.0.dp,
                                        if (selected) ThemeColors.highlight() else Color.White.copy(alpha = 0.6f),
                                        shape
                                    )
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = remember(model, swatch) { ClickAction2(4, model, swatch) }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = swatch.beadColor.code,
                                    color = swatch.textColor,
                                    maxLines = 1,
                                    style = textStyle
                                )
                            }
                        } else {
                            Spacer(Modifier.weight(1.0f))
                        }
                    }
                }
            }
            4 -> {
                val context = capturedA as Context
                val record = items[index] as ExportRecordItem
                // Both callbacks are remembered so the card receives the same instances until the
                // context or record changes.
                val function = remember(context, record) { DelayedWidgetUpdate(context, record, 1) }
                val state = capturedB as MutableState<*>
                val onSelect = remember(record) { SelectPaletteAction(record, state, 1) }
                exportRecordItemCard(record, function, onSelect)
            }
            else -> {
                // The generic branch delegates drawing to capturedB, passing the item and 0 for
                // the change flags.
                val item = items[index]
                val content = capturedB as Function3<Any?, Composer, Int, Unit>
                content.invoke(item, composer, 0)
                // The divider is suppressed after the last element of capturedA, not of items;
                // e.g. with three entries, dividers follow indices 0 and 1 only, and an empty list
                // (lastIndex -1) gives none.
                if (index < (capturedA as List<*>).lastIndex) {
                    HorizontalDivider(
                        color = WishRecordScreens.accentColor
                    )
                }
            }
        }
    }
}
