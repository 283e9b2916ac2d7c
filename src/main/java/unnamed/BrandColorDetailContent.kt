package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.BrandPaletteLoader

// The parts of BrandColorDetailRouteScreen (BrandColorDetailScreen.kt), in source form after the
// decompiled bodies: the top bar is NavIconContent's kind 0, the body ScreenContent2's mode 0 with
// the search hint of HeaderContent's selector 7, the series chips of PaletteLazyItemContent's
// kind 0 (label StyledTextContent), the grouped grid of ScreenLambda's kind 0 with the group row
// of ComposeSlotLambda's variant 0 and the colour cell of ItemContentLambda4's kind 0, and the
// 使用这个色卡 button UiAction's case 3. A palette has no colour of its own, so AccentColor stands
// where those bodies use the brand's colour.

/** Shows the brand's name, or a fixed title until it is loaded. */
@Composable
fun BrandColorDetailTopBar(detail: BrandPaletteLoader.PaletteBundle?, onBack: () -> Unit) {
    HomeStyleTopBar(title = detail?.name ?: "品牌色卡详情", onLeftClick = onBack)
}

/**
 * The colours of one brand palette: a search field, series chips, the colours grouped by series
 * in a six-column grid, and a button that makes the palette the active one. The parameter names
 * are the caller's; what they hold: [selectedSeries] the search text, [selectedColor] the tapped
 * colour, [selectedCodes] the names of the collapsed groups.
 */
@Composable
fun BrandColorDetailScreen(
    modifier: Modifier,
    detail: BrandPaletteLoader.PaletteBundle?,
    isLoading: Boolean,
    selectedSeries: MutableState<String>,
    selectedColor: MutableState<BeadColor?>,
    selectedCodes: MutableState<Set<String>>,
    context: Context,
) {
    val query = selectedSeries
    // The background comes after the caller's padding, so it only fills the area inside the insets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The spinner shows while loading or while the detail is null.
        if (!isLoading && detail != null) {
            val searchKey by query
            // An empty key shows every colour. Otherwise a colour matches if the key appears in its
            // name, code or hex, ignoring case.
            val filteredColors = if (searchKey.isEmpty()) {
                detail.colors
            } else {
                detail.colors.filter {
                    it.name.contains(searchKey, ignoreCase = true) ||
                        it.code.contains(searchKey, ignoreCase = true) ||
                        it.hex.contains(searchKey, ignoreCase = true)
                }
            }
            // The tabs come from the full colour list, so searching never adds or removes tabs.
            // "全部" is always first, and series follow the fixed order H, A, P, R, M, C, V.
            val groupNames = remember(detail.colors) {
                val names = mutableListOf("全部")
                for (p in listOf("H", "A", "P", "R", "M", "C", "V")) {
                    if (detail.colors.any { it.code.startsWith(p) }) {
                        names.add("${p}系列")
                    }
                }
                names
            }
            // Keyed on detail.id, so opening another palette resets the tab to "全部".
            val activeTabState = remember(detail.id) { mutableStateOf(groupNames.first()) }
            val activeTab by activeTabState
            val tabFiltered = if (activeTab == "全部") {
                filteredColors
            } else {
                val prefix = activeTab.substringBefore("系列")
                filteredColors.filter { it.code.startsWith(prefix) }
            }
            // Groups by the first character of the code; a blank one goes to "其他系列". groupBy
            // keeps the order in which groups are first seen.
            val groupedColors = tabFiltered.groupBy {
                val seriesLetter = it.code.take(1)
                if (seriesLetter.isBlank()) "其他系列" else "${seriesLetter}系列"
            }
            LaunchedEffect(tabFiltered) {
                // Drop a selection that is no longer among the shown colours.
                val selected = selectedColor.value
                if (selected != null && selected !in tabFiltered) {
                    selectedColor.value = null
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                ColorSearchField(query)
                // With one series the only tab besides "全部" shows the same colours, so the chips
                // are hidden.
                if (groupNames.size > 2) {
                    Spacer(modifier = Modifier.height(8.dp))
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(groupNames) { option ->
                            SeriesChip(option, activeTabState)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                if (tabFiltered.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "没有找到匹配的色卡",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                            fontSize = 13.sp,
                        )
                    }
                } else {
                    // Six fixed columns, whatever the screen width.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(6),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(bottom = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // A full-width row per group; the group's colours only while it is expanded.
                        for ((title, colors) in groupedColors) {
                            val collapsed = selectedCodes.value.contains(title)
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                ColorGroupRow(title, colors.size, collapsed) {
                                    selectedCodes.value = if (collapsed) selectedCodes.value - title else selectedCodes.value + title
                                }
                            }
                            if (!collapsed) {
                                items(colors.size) { index ->
                                    ColorCell(colors[index], selectedColor)
                                }
                            }
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .navigationBarsPadding(),
            ) {
                Button(
                    onClick = {
                        ActiveBrandPalette.apply(detail.id, detail.name, detail.colors)
                        Toast.makeText(context, "已应用 " + detail.name, Toast.LENGTH_SHORT).show()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
                ) {
                    Text(
                        text = "使用这个色卡",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = AccentColor,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

@Composable
private fun ColorSearchField(query: MutableState<String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface)
            .border(
                1.dp,
                if (query.value.isNotEmpty()) AccentColor else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
        )
        Spacer(modifier = Modifier.width(8.dp))
        BasicTextField(
            value = query.value,
            onValueChange = { text -> query.value = text },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp),
            singleLine = true,
            cursorBrush = SolidColor(AccentColor),
            decorationBox = { innerTextField ->
                // The hint shows only for an empty query.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    if (query.value.isEmpty()) {
                        Text(
                            text = "搜索色号/颜色名称/HEX",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    innerTextField()
                }
            },
        )
        if (query.value.isNotEmpty()) {
            IconButton(
                onClick = { query.value = "" },
                modifier = Modifier.size(28.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                )
            }
        }
    }
}

@Composable
private fun SeriesChip(option: String, activeTab: MutableState<String>) {
    val selected = activeTab.value == option
    FilterChip(
        selected = selected,
        onClick = { activeTab.value = option },
        label = { Text(text = option, fontSize = 11.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = AccentColor.copy(alpha = 0.15f),
            selectedLabelColor = AccentColor,
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
            selectedBorderColor = AccentColor,
        ),
    )
}

/** A group's row: "H系列 (12色)", with an arrow pointing down while the group is collapsed. A tap collapses or expands it. */
@Composable
private fun ColorGroupRow(title: String, count: Int, collapsed: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(AccentColor))
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = title + " (" + count + "色)",
            modifier = Modifier.weight(1f),
            color = AccentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        SmallArrowIcon(if (collapsed) Direction.DOWN else Direction.UP)
    }
}

/**
 * A square colour cell with its code; a tap selects it. Selection compares codes. Light fills
 * (luminance above 0.45) get near-black text, darker ones white. Dividing 9 by fontScale keeps the
 * code at the size of 9sp whatever the user's font scale.
 */
@Composable
private fun ColorCell(color: BeadColor, selectedColor: MutableState<BeadColor?>) {
    val isSelected = selectedColor.value?.code == color.code
    val fill = color.toColor()
    val textColor = if (fill.luminance() > 0.45f) Color(0xFF1F1F1F) else Color.White
    val fontSize = (9f / LocalDensity.current.fontScale).sp
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .background(fill)
            .border(
                if (isSelected) 2.dp else 0.75.dp,
                if (isSelected) AccentColor else Color.Black.copy(alpha = 0.08f),
                RoundedCornerShape(12.dp),
            )
            .clickable { selectedColor.value = color }
            .padding(horizontal = 2.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = color.code,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
