/*
 * Shows a popup for choosing a bead color to replace a target color, drawing on the active brand
 * palette plus palettes loaded in the background. The active palette is listed first and is the
 * only one expanded at the start. Expanded palettes have their colors turned into cells in rows of
 * eight, each with a text color picked from the cell's brightness. A tapped selection is held in
 * shared state passed to paletteSections; once it holds a color, a confirm card hands it to
 * ReplacementConfirmContent along with the view model.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel

@Composable
fun ColorReplacePopupContent(
  context: Context,
  targetColorValue: String,
  originalColor: BeadColor,
  viewModel: EditorViewModel,
  onDismiss: () -> Unit,
  navigateToProgress: () -> Unit,
) {
  // These current values serve as remember keys below, so a change of active palette rebuilds the
  // palette list, expansion map and cell rows.
  val activePalette = ActiveBrandPalette
  val activePaletteId = activePalette.id.value
  val activePaletteName = activePalette.name.value
  val activePaletteColors = activePalette.colors.value

  // Starts empty, so until loadPaletteGroups fills it only the active palette is listed; keying
  // the effect on context reruns the load if the context changes.
  val paletteGroups = remember { mutableStateOf<List<ColorGroup>>(emptyList()) }
  LaunchedEffect(context) { loadPaletteGroups(context, paletteGroups) }

  // The active palette always comes first, followed by the other loaded palettes.
  val allPalettes =
    remember(activePaletteId, activePaletteName, activePaletteColors, paletteGroups.value) {
      // Filtering by id keeps the active palette from appearing twice when the loaded groups also
      // contain it.
      listOf(ColorGroup(activePaletteId, activePaletteName, activePaletteColors)) +
        paletteGroups.value.filter { it.id != activePaletteId }
    }

  // Keyed on the target color, so the choice resets to null (and the confirm card hides) whenever
  // a different target is opened.
  val selectedReplacementColor = remember(targetColorValue) { mutableStateOf<ColorSelection?>(null) }
  val replacementColorsListState = rememberLazyListState()

  // Rebuilt whenever the palette list or active id changes, which drops any expansion the user
  // made; for palettes A (active), B and C it starts as A=true, B=false, C=false.
  val selectedPaletteIds = remember(allPalettes, activePaletteId) {
    mutableStateMapOf<String, Boolean>().apply {
      putAll(allPalettes.associate { it.id to (it.id == activePaletteId) })
    }
  }

  // Keeps the order of allPalettes, and ids missing from the map count as collapsed.
  val activeSelectedIds = allPalettes.map { it.id }.filter { selectedPaletteIds[it] == true }

  // Only expanded palettes get their colors laid out, eight per row.
  val replacementColorsMap = remember(allPalettes, activeSelectedIds) {
    allPalettes
      .asSequence()
      .filter { it.id in activeSelectedIds }
      .associate { group ->
        group.id to group.colors.map { color ->
          val brightness = (color.g * 0.587 + color.r * 0.299 + color.b * 0.114) / 255.0
          ReplacementColorCell(
            color = color,
            composeColor = color.toColor(),
            textColor = if (brightness > 0.62) Color.Black else Color.White,
          )
        }.chunked(8)
      }
  }

  // Uses the same list state as the LazyColumn, so it can move the list to the target color's
  // position in the active palette.
  LaunchedEffect(activePaletteId, targetColorValue, activePaletteColors) {
    scrollToTargetColor(activePaletteColors, replacementColorsListState, targetColorValue)
  }

  // Small labels with font padding off and line height trimmed on both sides, so the text stays
  // centered inside the small color cells.
  val labelTextStyle = remember {
    TextStyle(
      fontSize = 9.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      lineHeight = 9.sp,
      platformStyle = PlatformTextStyle(includeFontPadding = false),
      lineHeightStyle =
        LineHeightStyle(
          alignment = LineHeightStyle.Alignment.Center,
          trim = LineHeightStyle.Trim.Both,
        ),
    )
  }

  val colorCellShape = remember { RoundedCornerShape(8.dp) }

  Column(
    modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp).padding(top = 12.dp, bottom = 20.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
      ) {
        Text(
          "\u9009\u62e9\u66ff\u6362\u7684\u65b0\u62fc\u8c46\u8272\u53f7",
          color = MaterialTheme.colorScheme.onSurface,
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold,
        )
        Text(
          "\u9009\u62e9\u8272\u5e93\u5e76\u5c55\u5f00\u8272\u53f7\uff08\u6bcf\u884c\u5c55\u793a8\u4e2a\u8272\u53f7\uff09",
          color = Color.Gray,
          fontSize = 11.sp,
        )
      }
      // Only calls onDismiss.
      IconButton(onClick = onDismiss) { Text("Save") }
    }

    // The card appears only when a selection exists and it carries a color.
    selectedReplacementColor.value?.color?.let { selected ->
      Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors =
          CardDefaults.cardColors(
            containerColor = ThemeColors.primary().copy(alpha = 0.08f),
          ),
      ) {
        ReplacementConfirmContent(
          viewModel = viewModel,
          targetColorValue = targetColorValue,
          replacementColor = selected,
          context = context,
          originalColor = originalColor,
          navigateToProgress = navigateToProgress,
        )
      }
    }

    LazyColumn(
      modifier = Modifier.fillMaxWidth().weight(1f),
      state = replacementColorsListState,
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      paletteSections(
        allPalettes,
        selectedPaletteIds,
        replacementColorsMap,
        activePaletteId,
        targetColorValue,
        colorCellShape,
        selectedReplacementColor,
        labelTextStyle,
      )
    }
  }
}
