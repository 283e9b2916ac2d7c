/*
 * Builds the page content for one of two screens from a content callback that receives
 * PaddingValues. `ScreenContent2` is that callback: one of its two public constructors fixes a
 * mode and packs its arguments into shared untyped slots, and `invoke` forwards the composer call
 * to a body that casts the slots back and routes to a screen. Mode 0 renders a color-card detail,
 * where a search query and a series tab narrow the colors before a six-column grid and a confirm
 * button. Mode 1 renders a scrolling tools page with an upload entry, a two-column feature grid,
 * an action card and a tappable image. State is shared only through the `MutableState` objects the
 * caller passes in, which these screens both read and write.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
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
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.data.BeadColor
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Holds both screens' arguments in the same fields, so the meaning of each slot depends on `mode`.
 * In mode 0, `subject` is the detail, `first` is the selected color, `second` is the detail state,
 * `query` is the search text and `extra` is the Context. In mode 1, `subject` is the launcher,
 * `first` and `second` are the two click callbacks, `query` is the picker state and `extra` is the
 * tool list.
 */
class ScreenContent2 private constructor(
    val mode: Int,
    val subject: Any?,
    val loading: Boolean,
    val first: Any?,
    val second: Any?,
    val query: MutableState<*>,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Always produces mode 1, which is the tools screen; `pickerState` lands in the `query` slot
     * and `tools` in `extra`.
     */
    constructor(
        launcher: ManagedActivityResultLauncher<*, *>,
        loading: Boolean,
        onToolsAction: Function0<Unit>,
        onMembershipClick: Function0<Unit>,
        pickerState: MutableState<*>,
        tools: List<*>,
    ) : this(1, launcher, loading, onToolsAction, onMembershipClick, pickerState, tools)

    /**
     * Always produces mode 0, which is the color detail screen; `detail` goes into `subject` and
     * the `Context` into `extra`, so the body's casts must match this order.
     */
    constructor(
        loading: Boolean,
        detail: BrandColorDetailPlaceholder?,
        query: MutableState<String>,
        selectedColor: MutableState<BeadColor?>,
        detailState: MutableState<*>,
        context: Context,
    ) : this(0, detail, loading, selectedColor, detailState, query, context)

    /**
     * Casts each slot back to the type its constructor stored, so a slot filled in a different
     * order fails with ClassCastException at composition time. Any mode other than 0 falls through
     * to the tools screen.
     */
    @Suppress("UNCHECKED_CAST")
    private val body: @Composable (PaddingValues) -> Unit = { values ->
        when (mode) {
            0 -> ScreenContent2Route(
                values = values,
                loading = loading,
                detail = subject as BrandColorDetailPlaceholder?,
                query = query as MutableState<String>,
                selectedColor = first as MutableState<BeadColor?>,
                detailState = second as MutableState<*>,
                context = extra as Context,
            )
            else -> ToolsScreenBody(
                values = values,
                launcher = subject as ManagedActivityResultLauncher<*, *>,
                loading = loading,
                pickerState = query,
                onToolsAction = first as Function0<Unit>,
                onMembershipClick = second as Function0<Unit>,
                list = extra as List<ToolFeatureItem>,
            )
        }
    }

    // A composable body compiles to a function of (values, composer, changed), so the arguments are handed on as is
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (body as (PaddingValues, Composer, Int) -> Unit)(p1 as PaddingValues, p2 as Composer, p3 as Int)
    }
}

/**
 * Shows a spinner until loading ends and a detail exists. After that, colors pass through two
 * filters in turn (search text, then series tab), are grouped by series for the grid, and a
 * full-width button sits below the list.
 */
@Composable
private fun ScreenContent2Route(
    values: PaddingValues,
    loading: Boolean,
    detail: BrandColorDetailPlaceholder?,
    query: MutableState<String>,
    selectedColor: MutableState<BeadColor?>,
    detailState: MutableState<*>,
    context: Context,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!loading && detail != null) {
            val searchKey by query
            // The search is a case-insensitive substring match on name, code or hex, so the query
            // "a1" keeps a color coded "A12". An empty query keeps every color.
            val filteredColors = if (searchKey.isEmpty()) {
                detail.colors
            } else {
                detail.colors.filter { it ->
                    it.name.contains(searchKey, ignoreCase = true) ||
                        it.code.contains(searchKey, ignoreCase = true) ||
                        it.hex.contains(searchKey, ignoreCase = true)
                }
            }
            // Recomputed only when the color list changes. The result is "全部" followed by one tab
            // per listed prefix that some code starts with, in the fixed order H, A, P, R, M, C,
            // V. For example, codes H1, A3 and Z9 give ["全部", "H系列", "A系列"]; Z gets no tab.
            val groupNames = remember(detail.colors) {
                val names = mutableListOf<String>("全部")
                val seriesPrefixes = listOf("H", "A", "P", "R", "M", "C", "V")
                for (p in seriesPrefixes) {
                    if (detail.colors.any { it.code.startsWith(p) }) {
                        names.add("${p}系列")
                    }
                }
                names
            }
            // Remembered per `detail.id`, so opening another detail resets the tab to the first
            // entry, which is always "全部".
            val activeTabState = remember(detail.id) { mutableStateOf(groupNames.first()) }
            val activeTab by activeTabState
            // The "全部" tab skips series filtering. Any other tab strips the "系列" suffix to recover
            // its prefix, so "P系列" filters to codes starting with "P".
            val tabFiltered = if (activeTab == "全部") {
                filteredColors
            } else {
                val prefix = activeTab.substringBefore("系列")
                filteredColors.filter { it.code.startsWith(prefix) }
            }
            // Groups by the first character of the code, and `groupBy` keeps keys in order of
            // first appearance. Letters outside the seven listed still become "<letter>系列". An
            // empty code gives "" from take(1), which is blank, so it falls into "其他系列".
            val groupedColors = tabFiltered.groupBy { it ->
                val seriesLetter = it.code.take(1)
                when (seriesLetter) {
                    "H" -> "H系列"
                    "A" -> "A系列"
                    "P" -> "P系列"
                    "R" -> "R系列"
                    "M" -> "M系列"
                    "C" -> "C系列"
                    "V" -> "V系列"
                    else -> if (seriesLetter.isBlank()) "其他系列" else "${seriesLetter}系列"
                }
            }
            // Reruns whenever the filtered list changes by equality; the membership test relies on
            // `BeadColor` equality.
            LaunchedEffect(tabFiltered) {
                // Drop a selection that is no longer among the shown colors
                val selected = selectedColor.value
                if (selected != null && selected !in tabFiltered) {
                    selectedColor.value = null
                }
            }
            // weight(1f) gives this column all height not used by the button box below, so the
            // button stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // The outline switches to the detail's theme color while a query is typed and
                // stays a faint line when the query is empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .border(
                            1.dp,
                            if (searchKey.isNotEmpty()) {
                                detail.themeColor
                            } else {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                            },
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
                    // Typing writes straight into `query`, and that recomposition reruns the
                    // search filter above.
                    BasicTextField(
                        value = query.value,
                        onValueChange = { text -> query.value = text },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(detail.themeColor),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                innerTextField()
                            }
                        },
                    )
                    // The clear button appears only while there is text; emptying `query` restores
                    // the unfiltered list.
                    if (query.value.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                query.value = ""
                            },
                            modifier = Modifier.size(28.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.onSurface.copy(
                                    alpha = 0.45f,
                                ),
                            )
                        }
                    }
                }
                // The chip row appears only when at least two series tabs exist besides "全部".
                if (groupNames.size > 2) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Remembered so that the LazyRow receives the same content lambda until the
                    // tab names, tab state or detail change.
                    val chipsContent = remember(groupNames, activeTabState, detail) {
                        SeriesChipsContent(groupNames, activeTabState, detail, 2)
                    }
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = chipsContent,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Shown when the search and tab together leave no color, including a tab whose
                // series has no match for the query.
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
                    // Rebuilt only when the grouped map (compared by equality) or the detail
                    // changes. The two state objects are captured by reference, so their later
                    // updates are still seen.
                    val gridContent = remember(groupedColors, detail) {
                        ColorGridContent(groupedColors, detailState, detail, selectedColor)
                    }
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(6),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(bottom = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        content = gridContent,
                    )
                }
            }
            // navigationBarsPadding keeps the button clear of the system navigation bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .navigationBarsPadding(),
            ) {
                // Remembered per detail and context so the button gets a stable click object
                // across recompositions.
                val onUse = remember(detail, context) { BrandColorAction(3, detail, context) }
                Button(
                    onClick = onUse,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = detail.themeColor,
                    ),
                ) {
                    Text(
                        text = "使用这个色卡",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        } else {
            // Covers both cases: loading still in progress, or loading finished with a null
            // detail.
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

/**
 * Lays out the tools page top to bottom: upload card, feature cards two per row, action card, then
 * the image entry.
 */
@Composable
private fun ToolsScreenBody(
    values: PaddingValues,
    launcher: ManagedActivityResultLauncher<*, *>,
    loading: Boolean,
    pickerState: MutableState<*>,
    onToolsAction: Function0<Unit>,
    onMembershipClick: Function0<Unit>,
    list: List<ToolFeatureItem>,
) {
    // verticalScroll sits after the outer paddings and before the top/bottom padding. The side
    // insets therefore stay fixed, while the 4dp/28dp padding scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .padding(top = 4.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed only on `launcher`; a new picker state with the same launcher keeps the old action
        // object.
        val uploadAction = remember(launcher) { LauncherAction(launcher, pickerState, 3) }
        UploadEntryCard(Icons.Default.FileUpload, uploadAction)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Splits the list into rows of two, so five items become rows of 2, 2 and 1.
            list.chunked(2).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    row.forEach { item ->
                        BookKeeperToolFeatureCard(
                            item.title,
                            item.subtitle,
                            item.kind,
                            item.icon,
                            item.accent,
                            Modifier.weight(1f),
                            item.onClick,
                        )
                    }
                    // Pads a short last row with weighted spacers, so a lone card still takes half
                    // the width instead of stretching across the row.
                    repeat(2 - row.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
        // `loading` is passed only to this card; the rest of the page ignores it.
        ToolsActionCard(onToolsAction, loading)
        // Loads a drawable resource at a 2:1 ratio, and tapping it calls `onMembershipClick`. The
        // test tag lets UI tests find this entry.
        AsyncImage(
            model = R.drawable.ic_free_membership,
            contentDescription = "免费领会员",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(18.dp))
                .clickable(onClick = onMembershipClick)
                .testTag("free_membership_entry"),
            contentScale = ContentScale.FillWidth,
        )
    }
}
