/*
 * Compose screen showing one bead-pattern work. WorkDetailScreen gets a WorkDetailUiViewModel from
 * a store owner and starts WorkDetailLoader whenever planId changes. It shows
 * WorkDetailLoadingSkeleton while the view model's work is null, then WorkDetailContent, with the
 * view model's shareUrl value passed in as the palette. The content uses the palette's colors when
 * it has any; otherwise it builds up to eight placeholder colors that share the bead total.
 * loadPalette downloads the pattern JSON and parsePalette turns its color_usage entries into
 * DetailBeadColor items, sorted by count.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Brush
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.GridOn
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.WorkDetailUiViewModel
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun WorkDetailScreen(
    planId: Long,
    onBack: () -> Unit,
    onOpenPattern: (String) -> Unit,
    onLike: (String) -> Unit,
    onDownload: (String) -> Unit,
    onShare: (String) -> Unit,
    onRelax: () -> Unit,
    viewModelStoreOwner: ViewModelStoreOwner?,
    modifier: Modifier
) {
    // Only handed to WorkDetailLoader; the screen itself reads no resources through it.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Fall back to the composition's owner when none is passed in
    val owner = viewModelStoreOwner ?: checkNotNull(LocalViewModelStoreOwner.current)
    // checkNotNull on the line above throws IllegalStateException when neither a parameter nor the
    // composition supplies an owner. Default creation extras are used only when the owner offers a
    // default factory; otherwise the view model is created with empty extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    // Scoped to the chosen owner, so recomposition returns the same instance instead of creating a
    // new one.
    val viewModel: WorkDetailUiViewModel = viewModel(viewModelStoreOwner = owner, extras = extras)
    // The dialog starts hidden. Its content is first built with false and is rebuilt with true
    // only when the feature check fails at the open-pattern button.
    var showQuotaDialog by remember { mutableStateOf(false) }
    var quotaDialogContent by remember { mutableStateOf(CommonUtils.createQuotaMessage("bead_plan", false)) }

    // Keyed on planId, so a new id cancels the running load and starts another. Passing the
    // effect's own scope ties the loader's work to this screen's time in composition.
    LaunchedEffect(planId) {
        WorkDetailLoader(viewModel, planId, context).load(this)
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Back and share are passed straight to the caller. Share receives the plan id as
                // a string, as download and open-pattern do.
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                }
                IconButton(onClick = { onShare(planId.toString()) }) {
                    Icon(Icons.Rounded.Share, contentDescription = null)
                }
            }
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Download skips the feature check that the open-pattern button performs.
                OutlinedButton(
                    onClick = { onDownload(planId.toString()) },
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(Icons.Rounded.Download, contentDescription = null)
                }
                // Only this button is gated; the check runs in a coroutine from
                // rememberCoroutineScope, so it is cancelled if the screen leaves composition
                // first.
                Button(
                    onClick = {
                        scope.launch {
                            // When the check passes, navigation happens and no dialog appears.
                            // When it fails, the quota text is regenerated and the dialog is shown
                            // instead.
                            if (CommonUtils.checkFeatureEnabled("bead_plan")) {
                                onOpenPattern(planId.toString())
                            } else {
                                quotaDialogContent = CommonUtils.createQuotaMessage("bead_plan", true)
                                showQuotaDialog = true
                            }
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(Icons.Rounded.GridOn, contentDescription = null)
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        val work = viewModel.work.value
        // The skeleton and the content get the same fill and inner padding, so the layout does not
        // jump when the work arrives.
        if (work == null) {
            WorkDetailLoadingSkeleton(Modifier.fillMaxSize().padding(innerPadding))
        } else {
            // The relax button inside the content calls onLike with the work id; onRelax is
            // reached only through the quota dialog's confirm action.
            WorkDetailContent(
                data = work,
                palette = viewModel.shareUrl.value,
                onRelaxClick = { onLike(work.id.toString()) },
                modifier = Modifier.fillMaxSize().padding(innerPadding)
            )
        }
    }
    // Always composed; showQuotaDialog alone controls whether it shows. Confirm closes the dialog
    // and then calls onRelax, while dismiss only closes it.
    ConfirmDialog(
        visible = showQuotaDialog,
        title = quotaDialogContent.title,
        message = quotaDialogContent.message,
        confirmText = "立即开通",
        cancelText = "暂不开通",
        onConfirm = {
            showQuotaDialog = false
            onRelax()
        },
        onDismiss = { showQuotaDialog = false }
    )
}

/**
 * Renders a loaded work: cover image, title, category tag, approximate bead count, optional relax
 * button and a seven-column grid of color cards. Missing or non-positive numbers fall back step by
 * step to derived values. For example, with no pattern the grid is 16 by 16 and the total becomes
 * 256.
 */
@Composable
fun WorkDetailContent(
    data: WorkData,
    palette: PatternPalette?,
    onRelaxClick: () -> Unit,
    modifier: Modifier
) {
    val pattern = data.pattern
    // A null pattern or a non-positive gridRows gives 16. Columns then default to the row count,
    // making the grid square.
    val rows = pattern?.gridRows?.takeIf { it > 0 } ?: 16
    val columns = pattern?.gridColumns?.takeIf { it > 0 } ?: rows
    // Order is beadCount, then pattern.totalBeads, then rows times columns; only values above zero
    // count. For example, beadCount 0, totalBeads 0 and a 20 by 30 grid give 600.
    val totalBeads = data.beadCount.takeIf { it > 0 } ?: pattern?.totalBeads?.takeIf { it > 0 } ?: rows * columns
    // Zero here means the count is unknown, and the color step below replaces it with 5.
    val colorCount = pattern?.colorCount?.takeIf { it > 0 } ?: 0
    val category = data.categories.firstOrNull()
    // The first category's name wins. Non-blank tags come next, then a fixed default label.
    val categoryName = category?.name ?: data.tags.takeIf { it.isNotBlank() } ?: "经典模本"
    // Picked by data.id modulo the six options and cached per id, so a work keeps its accent
    // across recompositions. For example, id 14 gives index 2, which is 0xFFFFB703.
    val accent = remember(data.id) {
        val options = listOf(
            ThemeColors.primary(),
            ThemeColors.secondary(),
            Color(0xFFFFB703),
            Color(0xFF06D6A0),
            Color(0xFF118AB2),
            Color(0xFFEF476F)
        )
        options[(data.id % options.size).toInt()]
    }
    // Recomputed only when id, color count, total or palette changes. A palette with at least one
    // color is returned unchanged, so no placeholder quantities are made.
    val colors = remember(data.id, colorCount, totalBeads, palette) {
        val realColors = palette?.colors?.takeIf { it.isNotEmpty() }
        if (realColors != null) return@remember realColors
        // Capped at 8 because the placeholder list below has only eight entries to take from.
        val safeColorCount = when {
            colorCount > 0 -> colorCount
            else -> 5
        }.coerceAtMost(8)
        // This local list shadows the palette parameter inside the remember block only.
        val palette = listOf(
            DetailBeadColor("H01", Color(0xFFFFB3C6), 0),
            DetailBeadColor("H02", Color(0xFFFFFFFF), 0),
            DetailBeadColor("H03", Color(0xFF1E1E24), 0),
            DetailBeadColor("H04", Color(0xFFEF476F), 0),
            DetailBeadColor("H05", Color(0xFFFFD166), 0),
            DetailBeadColor("H06", Color(0xFF06D6A0), 0),
            DetailBeadColor("H07", Color(0xFF118AB2), 0),
            DetailBeadColor("H08", Color(0xFF9B5DE5), 0)
        )
        // The remainder goes to the first color so that normally the quantities add up to the
        // total. For example, 256 beads over 5 colors gives 51 each and 52 for the first. With 3
        // beads over 5 colors, coerceAtLeast makes each 1 and the first 4.
        val baseQuantity = (totalBeads / safeColorCount).coerceAtLeast(1)
        palette.take(safeColorCount).mapIndexed { index, item ->
            item.copy(quantity = if (index == 0) baseQuantity + totalBeads % safeColorCount else baseQuantity)
        }
    }
    // Palette name, then palette id, then the pattern's brand id, then a fixed default. Blank
    // values are skipped, which covers the empty strings parsePalette stores when the brand object
    // is missing.
    val paletteName = palette?.name?.takeIf { it.isNotBlank() }
        ?: palette?.id?.takeIf { it.isNotBlank() }
        ?: pattern?.paletteBrandId?.takeIf { it.isNotBlank() }
        ?: "默认拼豆色库"

    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 320 dp white frame. ContentScale.Fit keeps the whole cover visible whatever its
        // aspect ratio.
        Box(
            modifier = Modifier.fillMaxWidth().height(320.dp).background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            LoadingOverlayImage(
                imageUrl = data.coverUrl,
                contentDescription = data.title,
                modifier = Modifier.fillMaxWidth().height(320.dp),
                contentScale = ContentScale.Fit,
                loadingPixelSize = 38.dp,
                pixelColor = Color(0xFFF1F2F1)
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 22.sp,
                        lineHeight = 28.sp,
                        fontWeight = FontWeight.ExtraBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .border(BorderStroke(1.dp, accent.copy(alpha = 0.45f)), RoundedCornerShape(6.dp))
                                .background(accent.copy(alpha = 0.08f), RoundedCornerShape(6.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = categoryName,
                                color = accent,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        Text(
                            text = "• 约 $totalBeads 颗球珠",
                            color = Color.Gray,
                            fontSize = 12.sp
                        )
                    }
                }
                // Shown only when the work allows it. The button has only an icon and no content
                // description.
                if (data.allowRelax) {
                    Button(
                        onClick = onRelaxClick,
                        modifier = Modifier.height(40.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF33263F)),
                        contentPadding = PaddingValues(horizontal = 14.dp)
                    ) {
                        Icon(Icons.Rounded.Brush, contentDescription = null, modifier = Modifier.size(18.dp))
                    }
                }
            }
            HorizontalDivider(color = Color.LightGray.copy(alpha = 0.25f))
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("🎨 推荐配色方案", color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Box(
                        modifier = Modifier.background(accent.copy(alpha = 0.08f), RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Counts the list actually shown: the real palette's size, or 1 to 8
                        // placeholder colors.
                        Text("共 ${colors.size} 种色号", color = accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                ) {
                    Text(
                        text = paletteName,
                        modifier = Modifier.padding(12.dp),
                        color = accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row has seven weighted slots. A short last row is padded with Spacers
                    // so its cards keep the same width as full rows. For example, 8 colors give
                    // one full row, then one card and six spacers.
                    colors.chunked(7).forEach { rowColors ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            for (column in 0 until 7) {
                                val item = rowColors.getOrNull(column)
                                if (item != null) {
                                    DetailColorCard(item, Modifier.weight(1f))
                                } else {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Draws one square bead swatch with its code and quantity. Text color and size adapt to the bead
 * color and the number of digits.
 */
@Composable
fun DetailColorCard(
    bead: DetailBeadColor,
    modifier: Modifier
) {
    // Light beads get near-black text and darker ones get white. 0.45 is the luminance cutoff.
    val useDarkText = bead.color.luminance() > 0.45f
    val textColor = if (useDarkText) Color(0xFF1F1F1F) else Color.White
    // Each size is divided by the user's font scale, so the text keeps a fixed size inside the
    // fixed-size square. For example, at scale 1.3 the 15 sp size becomes about 11.5 sp and still
    // renders at 15 dp.
    val fontScale = LocalDensity.current.fontScale
    val quantityText = bead.quantity.toString()
    // Four or more digits get 11, three digits get 13, and one or two digits get 15. This keeps
    // counts like 1024 on a single line.
    val quantityBaseFontSize = if (quantityText.length >= 4) 11f else if (quantityText.length == 3) 13f else 15f
    val codeFontSize = (9f / fontScale).sp
    val quantityFontSize = (quantityBaseFontSize / fontScale).sp
    // aspectRatio turns the weighted width into a square. Clipping before background rounds the
    // fill to the 12 dp corners.
    Column(
        modifier = modifier.aspectRatio(1f).clip(RoundedCornerShape(12.dp)).background(bead.color).border(BorderStroke(0.75.dp, Color.Black.copy(alpha = 0.08f)), RoundedCornerShape(12.dp)).padding(horizontal = 2.dp, vertical = 3.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = bead.code,
            color = textColor,
            fontSize = codeFontSize,
            lineHeight = codeFontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Clip instead of Ellipsis, so a count that is too wide loses its edge digits rather than
        // being replaced with dots.
        Text(
            text = quantityText,
            color = textColor,
            fontSize = quantityFontSize,
            lineHeight = quantityFontSize,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Clip
        )
    }
}

/**
 * Placeholder with the content's layout: a 320 dp image area, title and tag bars, the relax-button
 * slot, the palette header and an 84 dp card. Swapping in the real content keeps roughly the same
 * positions.
 */
@Composable
fun WorkDetailLoadingSkeleton(modifier: Modifier) {
    val placeholder = Color(0xFFF1F2F1)
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same padding and gray as the cover image's loading state in WorkDetailContent, so both
        // placeholders look the same.
        LoadingImagePlaceholder(
            modifier = Modifier.fillMaxWidth().height(320.dp),
            padding = 38.dp,
            color = placeholder
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier.fillMaxWidth(0.58f).height(24.dp).clip(RoundedCornerShape(5.dp)).background(placeholder))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Box(modifier = Modifier.width(72.dp).height(28.dp).clip(RoundedCornerShape(6.dp)).background(placeholder))
                        Box(modifier = Modifier.width(108.dp).height(14.dp).clip(RoundedCornerShape(4.dp)).background(placeholder))
                    }
                }
                Box(modifier = Modifier.width(76.dp).height(40.dp).clip(RoundedCornerShape(14.dp)).background(placeholder))
            }
            HorizontalDivider(color = Color.LightGray.copy(alpha = 0.25f))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(modifier = Modifier.width(132.dp).height(18.dp).clip(RoundedCornerShape(5.dp)).background(placeholder))
                Box(modifier = Modifier.width(76.dp).height(26.dp).clip(RoundedCornerShape(6.dp)).background(placeholder))
            }
            Box(modifier = Modifier.fillMaxWidth().height(84.dp).clip(RoundedCornerShape(12.dp)).background(placeholder))
        }
    }
}

/**
 * Returns null when neither the pattern nor a file of type 3 gives a non-blank URL. It also
 * returns null on any failure of download, file resolution or parsing.
 */
suspend fun loadPalette(context: Context, data: WorkData): PatternPalette? {
    // The pattern's jsonUrl comes first, then the first file whose fileType is 3; blank URLs at
    // either step are skipped.
    val jsonUrl = data.pattern?.jsonUrl?.takeIf { it.isNotBlank() }
        ?: data.files.firstOrNull { it.fileType == 3 }?.url?.takeIf { it.isNotBlank() }
        ?: return null
    // runCatching would also catch coroutine cancellation. Rethrowing it lets a cancelled
    // LaunchedEffect stop instead of returning null as if parsing had failed.
    return runCatching {
        // The same private target file is used on every call, and the downloaded result is
        // resolved against it before parsing.
        val target = AppPrivateDirectories.workPatternJson(context)
        val downloaded = PatternDownloader.download(jsonUrl, target)
        parsePalette(FileUtils.resolveJsonFile(downloaded, target))
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}

/**
 * Reads a pattern JSON file into a PatternPalette. color_usage is required, and getJSONArray
 * throws JSONException without it. palette_brand is optional, and its id and name become empty
 * strings when it is absent. Colors come out sorted by count, largest first.
 */
fun parsePalette(file: File): PatternPalette {
    val text = file.readText()
    val root = JSONObject(text)
    val brand = root.optJSONObject("palette_brand")
    val usage = root.getJSONArray("color_usage")
    val colors = mutableListOf<DetailBeadColor>()
    for (index in 0 until usage.length()) {
        val item = usage.getJSONObject(index)
        val code = item.optString("code").trim()
        val count = item.optInt("count", 0)
        // Entries with a blank code or a count of zero or less are skipped. For example, code A1
        // with count 0 adds nothing.
        if (code.isEmpty() || count <= 0) continue
        // A hex string is used only when it starts with #. A parse failure or a missing hex falls
        // back to the r, g and b fields, each defaulting to 192 and clamped to 0 through 255.
        val hexText = item.optString("hex").takeIf { it.startsWith("#") }
        val color = hexText
            ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
            ?: Color(
                item.optInt("r", 192).coerceIn(0, 255),
                item.optInt("g", 192).coerceIn(0, 255),
                item.optInt("b", 192).coerceIn(0, 255)
            )
        colors += DetailBeadColor(code, color, count)
    }
    // Sorting by quantity puts the most-used colors first in the seven-column grid.
    return PatternPalette(
        id = brand?.optString("id").orEmpty(),
        name = brand?.optString("name").orEmpty(),
        colors = colors.sortedByDescending { it.quantity }
    )
}
