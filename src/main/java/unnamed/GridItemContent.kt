/*
 * Renders one cell of a lazy grid in one of two modes, picked by the private kind field that each
 * public constructor fixes. The grid builds one instance with its list and shared states, then
 * calls it for each index. The colour path reads the current colour from the stored
 * EditorViewModel, while the draft path compares against the entity held in selectedEntity. Both
 * paths cast items[index] and extraState to what their kind expects, so a list that does not match
 * the constructor used throws a ClassCastException during composition.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.ui.EditorViewModel

// Grid cell content: kind 0 renders a bead colour tile, any other kind renders a draft card.
class GridItemContent private constructor(
    val kind: Int,
    val items: List<*>,
    val selectedEntity: MutableState<*>,
    val pendingState: MutableState<*>,
    val extraState: Any,
) {

    /**
     * Draft-card form sets kind 1 and stores the fourth state as extraState, which invoke1 casts
     * back to MutableState for its click handler.
     */
    constructor(
        items: List<*>,
        selectedEntity: MutableState<*>,
        pendingState: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(1, items, selectedEntity, pendingState, extraState)

    /**
     * Colour-tile form sets kind 0 and stores the view model in extraState, where invoke0 reads
     * the current colour.
     */
    constructor(
        items: List<*>,
        model: EditorViewModel,
        selectedEntity: MutableState<*>,
        pendingState: MutableState<*>,
    ) : this(0, items, selectedEntity, pendingState, model)

    /**
     * Both paths index items directly, so an index outside the list throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> invoke0(index)
            else -> invoke1(index)
        }
    }

    @Composable
    private fun invoke0(
        index: Int,
    ) {
        val model = extraState as EditorViewModel
        val usage = items[index] as ColorUsageItem

        val color = usage.color
        val count = usage.beadCount
        // Selection is matched by colour code string, so two colour objects with the same code
        // both show as selected.
        val isSelected = model.getCurrentColor().code == color.code

        val composeColor = color.toColor()
        // Picks contrasting text: a bright fill such as white (luminance 1.0) gets near-black
        // text, while black (0.0) or any fill at or below 0.45 gets white.
        val textColor =
            if (composeColor.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
        // Keyed on model and color, so the handler is rebuilt only when the tile's colour or view
        // model changes.
        val onClick = remember(model, color) {
            EditorTask(model, color, selectedEntity, pendingState, 0)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(composeColor)
                .border(
                    if (isSelected) 2.dp else 0.75.dp,
                    if (isSelected) ThemeColors else Color.Black.copy(alpha = 0.08f),
                    RoundedCornerShape(12.dp)
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = color.code,
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Counts of 1000 or more have at least four digits, so font size and line height both
            // drop from 13 to 11 sp to fit on one clipped line in the square tile.
            Text(
                text = count.toString(),
                color = textColor,
                fontSize = if (count >= 1000) 11.sp else 13.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                lineHeight = if (count >= 1000) 11.sp else 13.sp,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )
        }
    }

    @Composable
    private fun invoke1(
        index: Int,
    ) {
        val entity = items[index] as DraftEntity
        // Selection is matched by id, so a changed copy of the same draft still shows as selected.
        val selected = selectedEntity.value as DraftEntity?
        val isSelected = selected != null && selected.id == entity.id
        val borderColor = if (isSelected) ThemeColors else Color.Gray.copy(alpha = 0.15f)
        val containerColor = if (isSelected) MaterialTheme.colorScheme.primary.copy(
            alpha = 0.08f
        ) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f)
        // Number of distinct colours and of filled cells over the layers that pass the filter.
        val stats = remember(entity.serializedLayers, entity.width, entity.height) {
            // An empty layer string gives zero colours and zero beads without calling the
            // deserializer.
            if (entity.serializedLayers.isEmpty()) {
                Pair(0, 0)
            } else {
                try {
                    val colorSet = mutableSetOf<String>()
                    // Cell count passed to the deserializer, for example a 20 by 30 draft gives
                    // 600.
                    val bits = entity.width * entity.height
                    val layers = CanvasLayerSerializer.deserialize(entity.serializedLayers, bits)
                    var totalBeads = 0
                    // A cell counts when its colour string is non-empty, so one colour used in two
                    // visible layers adds one to the set but two to the total.
                    layers.asSequence().filter { it.isVisible }.forEach { layer ->
                        for (serializedColor in layer.pixelData) {
                            if (serializedColor.isNotEmpty()) {
                                colorSet.add(serializedColor)
                                totalBeads++
                            }
                        }
                    }
                    Pair(colorSet.size, totalBeads)
                } catch (e: Exception) {
                    // Any exception from deserializing or reading the layers yields zero stats
                    // instead of failing the card.
                    Pair(0, 0)
                }
            }
        }
        val onClick = remember(entity) {
            // The cast of extraState holds for the draft constructor, which always passes a
            // MutableState there.
            EditorTask(entity, selectedEntity, pendingState, extraState as MutableState<*>)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .testTag("publish_my_work_grid_${entity.id}"),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = containerColor
            ),
            border = BorderStroke(
                if (isSelected) 2.dp else 1.dp,
                borderColor
            ),
            content = {
                DraftItemLayout(entity, stats)
            })
    }
}
