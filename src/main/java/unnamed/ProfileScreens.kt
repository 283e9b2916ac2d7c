/*
 * Builds the Compose screens of the profile area: the main "我的" menu with in-place sub-lists,
 * personal details with nickname and birthday bottom sheets, the about page with an update check,
 * brand color cards, an FAQ accordion, a feedback form, the message center and report records,
 * plus the rows and cards they share. Each screen keeps its UI state in remembered MutableState
 * holders. Suspending store, database or network calls run on a coroutine scope from
 * rememberCoroutineScope, with busy flags set around them so buttons disable or spinners show
 * while work runs. ProfileScreen swaps between its menu and its sub-pages through a nullable
 * currentPage string rather than through navigation, and reads export records from a database
 * flow. The plain functions at the end turn WorkData into SavedWorkItem, open exported files
 * through a FileProvider chooser, copy picked feedback images into a private directory, map
 * feedback types and tab indexes to codes, and check yyyy-MM-dd dates.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.data.ExportRecordEntity
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.AppUpdateConfigData
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.BrandColorsUiViewModel
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.MessageCenterUiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

const val DEFAULT_INDEX = 0
/**
 * The three gradient stops go through Brush.verticalGradient from top to bottom, behind both
 * AboutUsScreen and the main ProfileScreen menu.
 */
val gradientStart = Color(0xFFFFF1F3)
val gradientMid = Color(0xFFFFFCF8)
val gradientEnd = Color(0xFFFDF6FF)
/**
 * Container color of the main menu card in ProfileScreen.
 */
val paletteAmber = Color(0xFFFFFEFC)
/**
 * Used at full strength as the border of a brand card that is not active, at 58% alpha as the menu
 * card border and at 38% alpha for the divider under each ProfileMenuItem.
 */
val dividerTint = Color(0xFFFFE2D7)
/**
 * Shared secondary text color: version lines, FAQ answers, inactive chips and tabs, menu titles,
 * empty-state texts and the grid line of SavedWorkItemCard.
 */
val mutedText = Color(0xFF2B272A)
private val secondaryMuted = Color(0xFF766D71)
/**
 * Fallback accent when ProfileMenuItem or QuickActionItem gets a title it has no entry for; also
 * the background of the active feedback-type chip.
 */
val defaultAccent = Color(0xFFFF5B86)
/**
 * ProfileMenuItem picks each of these accents by the exact menu title string, so renaming a title
 * in the menu moves that entry back to defaultAccent.
 */
val brandCardAccent = Color(0xFFFFB84D)
val soundLibraryAccent = Color(0xFF9A6BFF)
val messageCenterAccent = Color(0xFF60AEEF)
val reportRecordsAccent = Color(0xFFFF8A6B)
/**
 * Besides its menu accent, it colors the FAQ count label on ContactSupportScreen.
 */
val contactSupportAccent = Color(0xFF42C7B7)

/**
 * Private top bar shared by every sub-screen in this file. The actions slot defaults to an empty
 * lambda, so only callers that pass content get trailing buttons.
 */
@Composable
private fun ScreenTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The back icon has no content description, so screen readers announce only the
                // button role.
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions
    )
}

/**
 * A full-width row with a label and a right arrow. Padding comes after clickable in the modifier
 * chain, so the touch and ripple area takes in the padding too.
 */
@Composable
fun AboutMenuItem(
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        SmallArrowIcon(Direction.RIGHT, modifier = Modifier.size(16.dp))
    }
}

@Composable
fun AboutUsScreen(
    onBack: () -> Unit,
    modifier: Modifier
) {
    // The context reads resources and package info, and it goes to checkUpdate and startActivity
    // below.
    val context = LocalContext.current
    // The scope belongs to this composition, so a running update check is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val appVersionName = context.getString(R.string.app_version_display)

    // isChecking stays true from the tap until checkUpdate clears it, and the tap handler reads it
    // as a guard against starting a second check.
    val isChecking = remember { mutableStateOf(false) }
    // Holds the offered update. A non-null value shows the dialog at the bottom of this function.
    val latestUpdate = remember { mutableStateOf<AppUpdateConfigData?>(null) }
    // Read once per composition through remember. If getPackageInfo throws, the catch gives null,
    // which becomes an empty string. The display lines then show "v1.0" through ifBlank: an empty
    // versionName renders as "v1.0", and "2.3.1" renders as "v2.3.1".
    val currentVersionName = remember {
        val p = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (ignored: Throwable) {
            null
        }
        // versionName is nullable in the platform API, so orEmpty turns a missing value into ""
        // instead of the text "null".
        p?.versionName.orEmpty()
    }

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("关于我们", onBack) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize()
                .background(Brush.verticalGradient(listOf(gradientStart, gradientMid, gradientEnd)))
                .padding(padding)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(text = appVersionName, color = mutedText, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // The same ifBlank fallback appears in the dialog message, so both places show one
            // version string.
            Text(text = "v${currentVersionName.ifBlank { "1.0" }}", color = mutedText, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(24.dp))
            // checkUpdate clears isChecking when it finishes and fills latestUpdate when a newer
            // version is offered, which opens the dialog below.
            AboutMenuItem("检查更新") {
                // A second tap while a check is running does nothing. Only the first tap sets the
                // flag and launches.
                if (!isChecking.value) {
                    isChecking.value = true
                    scope.launch { checkUpdate(currentVersionName, context, latestUpdate, isChecking) }
                }
            }
        }
    }

    // Read into a local so the non-null smart cast holds inside the dialog lambdas, even after
    // latestUpdate is cleared.
    val update = latestUpdate.value
    if (update != null) {
        val title = "发现新版本 v" + update.version
        val msg = "当前版本为 v" + currentVersionName.ifBlank { "1.0" } + "，是否前往浏览器下载新版本？"
        // Both buttons clear latestUpdate, and on the next recomposition the dialog leaves
        // composition. Confirm clears it before it starts the browser intent.
        ConfirmDialog(
            true,
            title,
            msg,
            "前往更新",
            onConfirm = {
                latestUpdate.value = null
                runCatching {
                    // runCatching swallows any exception from parsing or starting the activity,
                    // for example when no app handles ACTION_VIEW for the URL, so a failed launch
                    // leaves no message on screen.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)))
                }
            },
            onDismiss = { latestUpdate.value = null }
        )
    }
}

/**
 * 单个滚动列：中央项高亮，停止滚动时对齐到中央
 */
@Composable
fun BirthdayPickerColumn(
    values: List<Int>,
    selected: Int,
    label: String,
    onSelected: (Int) -> Unit,
    modifier: Modifier
) {
    // itemHeight sets each row and the highlight bar alike, so the bar is exactly one row tall.
    // sidePad is vertical content padding, which lets the first and last values scroll away from
    // the column edges toward the middle band.
    val itemHeight = 46.dp
    val sidePad = 64.dp
    val scope = rememberCoroutineScope()

    // 初始把选中项滚到中央
    val initialIndex = values.indexOf(selected).coerceAtLeast(0)
    // initialIndex falls back to 0 when selected is not in values, because indexOf returns -1 and
    // coerceAtLeast(0) lifts it.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)

    // 当前位于视口中央的项
    val centerIndexState = remember {
        // derivedStateOf recomputes when the layout info it reads changes, but its readers are
        // notified only when the resulting index changes. Scrolling therefore does not recompose
        // the rows on every frame.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // Works in pixels. For a viewport from 0 to 600, center is 300. An item at offset 254
            // with size 92 has its midpoint at 254 + 46 = 300, distance 0, so it wins minByOrNull.
            val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            // With no visible items, minByOrNull gives null and the fallback is initialIndex. The
            // coerceIn keeps any found index inside values, and for an empty list it clamps to 0.
            layoutInfo.visibleItemsInfo
                .minByOrNull { kotlin.math.abs(it.offset + it.size / 2 - center) }
                ?.index
                ?.coerceIn(0, (values.size - 1).coerceAtLeast(0))
                ?: initialIndex
        }
    }

    // 当列表数据整体变化（如月份改变导致日期总数变化）时重新定位
    LaunchedEffect(values.first(), values.last(), values.size) {
        // The keys are first, last and size rather than the list itself, because callers build a
        // new list on every recomposition and a list key would restart this effect each time.
        // Switching the day column from 31 to 28 entries changes size and re-scrolls it.
        // values.first() throws on an empty list, so callers must pass at least one value.
        listState.scrollToItem(values.indexOf(selected).coerceAtLeast(0))
    }

    // 中央项变化时同步外层选中值
    LaunchedEffect(centerIndexState.value, values) {
        // getOrNull skips the callback when the center index is past the end of a list that just
        // shrank.
        values.getOrNull(centerIndexState.value)?.let(onSelected)
    }

    // 滚动停下时对齐到中央
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts on every change of isScrollInProgress. Only the run that sees it
        // false, with values present, snaps and reports.
        if (!listState.isScrollInProgress && values.isNotEmpty()) {
            // The clamp to lastIndex guards a center index taken from an earlier, longer list.
            val target = centerIndexState.value.coerceIn(0, values.lastIndex)
            listState.animateScrollToItem(target)
            // Reports the snapped value directly, so the caller's selection matches the row that
            // was scrolled to, even if the derived center has not updated yet.
            onSelected(values[target])
        }
    }

    // fillMaxHeight takes the height of the parent Row (220dp on the birthday sheet). The clip
    // rounds both the tinted background and the list scrolling inside it.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
    ) {
        // 中央选中高亮条
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(itemHeight)
                .background(ThemeColors.primary.copy(alpha = 0.1f))
        )
        // Declared after the highlight bar so the rows draw on top of it, with the bar showing
        // through behind the centered row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = sidePad),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isCenter is read inside each row, so only rows whose center status changes recompose
            // with the larger, bold, primary-colored text.
            itemsIndexed(values) { index, value ->
                val isCenter = index == centerIndexState.value
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .clickable {
                            // A tap animates that row into place and reports its value at once,
                            // without waiting for the center-tracking effect to catch up.
                            scope.launch { listState.animateScrollToItem(index) }
                            onSelected(value)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the number followed by the column label, for example 1995 with "年"
                    // becomes "1995年".
                    Text(
                        text = "$value$label",
                        fontSize = (if (isCenter) 20 else 16).sp,
                        fontWeight = if (isCenter) FontWeight.Bold else FontWeight.Normal,
                        color = if (isCenter) ThemeColors.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
                    )
                }
            }
        }
    }
}

@Composable
fun BrandColorsScreen(
    onBack: () -> Unit,
    onSaved: (String) -> Unit,
    modifier: Modifier
) {
    // Only needed here to hand to vm.load.
    val context = LocalContext.current
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so it is the same
    // object across recompositions.
    val vm: BrandColorsUiViewModel = viewModel()

    val searchQuery = remember { mutableStateOf("") }
    val selectedForPreview = remember { mutableStateOf<BrandPaletteLoader.PaletteBundle?>(null) }
    // Read during composition, so every card's border and "已启用" tag compare against the id as of
    // this recomposition.
    val activeId = ActiveBrandPalette.id.value
    val brands: List<BrandPaletteLoader.PaletteBundle> = vm.colors.value
    val isLoading = vm.busy.value

    // Keyed on Unit, so vm.load runs once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { vm.load(context) }

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("品牌色卡", onBack) }
    ) { padding ->
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // The query is read once per recomposition and used by the filter below, so each
            // keystroke refilters the list.
            val query = searchQuery.value
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                item {
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp)
                    )
                }
                // A blank query shows every brand. Otherwise the match is a case-insensitive
                // substring of the name, so "ab" keeps a brand named "Abc". Tapping a card passes
                // item.id to onSaved and changes nothing else on this screen.
                items(brands.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }) { item ->
                    Card(
                        modifier = Modifier.fillMaxWidth().clickable { onSaved(item.id) },
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        border = BorderStroke(1.dp, if (activeId == item.id) ThemeColors.primary else dividerTint)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(item.name, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            if (activeId == item.id) {
                                Text("已启用", fontSize = 11.sp, fontWeight = FontWeight.Bold, color = ThemeColors.primary)
                            }
                        }
                    }
                }
            }
        }
    }

    // Same local-capture pattern as in AboutUsScreen: preview stays non-null inside the dialog
    // lambdas after the state is cleared.
    val preview = selectedForPreview.value
    if (preview != null) {
        AlertDialog(
            onDismissRequest = { selectedForPreview.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        Toast.makeText(context, "品牌色卡已设置为“${preview.name}”", Toast.LENGTH_SHORT).show()
                        selectedForPreview.value = null
                    }
                ) {
                    // The confirm label depends on whether the previewed bundle is already the
                    // active one. The confirm action shows a toast and closes the dialog.
                    Text(if (activeId == preview.id) "已启用" else "设为当前方案")
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedForPreview.value = null }) { Text("返回列表") }
            },
            title = { Text(preview.name) },
            text = { Text(preview.description) }
        )
    }
}

@Composable
fun ContactSupportScreen(
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Index of the one expanded FAQ card, or null when all are collapsed. Holding a single index
    // means opening one card closes any other.
    val selectedFaqIndex = remember { mutableStateOf<Int?>(null) }

    // Not wrapped in remember, so the list is rebuilt on each recomposition. It is a fixed list of
    // question and answer pairs.
    val faqList = listOf(
        FaqEntry(
            "\u7f16\u8f91\u9875\u6709\u54ea\u4e9b\u5e38\u7528\u5de5\u5177\uff1f\u600e\u4e48\u7528\uff1f",
            "\u5e95\u90e8\u5de5\u5177\u680f\uff1a\u62d6\u62fd\u6293\u624b\uff08\u79fb\u52a8\u753b\u5e03\uff09\u3001\u753b\u7b14\uff08\u6d82\u8272\uff09\u3001\u5438\u8272\uff08\u70b9\u53d6\u753b\u5e03\u8272\u53f7\uff09\u3001\u6cb9\u6f06\u6876\uff08\u540c\u8272\u533a\u57df\u586b\u5145\uff09\u3001\u6307\u5b9a\u64e6\u9664\uff08\u53ea\u64e6\u5f53\u524d\u9009\u4e2d\u8272\uff09\u3001\u8303\u56f4\u64e6\u9664\uff08\u64e6\u89e6\u78b0\u5230\u7684\u62fc\u8c46\uff09\u3002\u4e0a\u65b9\u53ef\u5f00\u5173\u7f51\u683c\u4e0e\u8272\u53f7\u663e\u793a\uff1b\u70b9\u300c\u66f4\u591a\u300d\u53ef\u6539\u62fc\u8c46\u5916\u5f62\u3001\u7ffb\u8f6c/\u65cb\u8f6c\u3001\u6e05\u5e95\u7b49\u9ad8\u7ea7\u64cd\u4f5c\u3002"
        ),
        FaqEntry(
            "\u4e3a\u4ec0\u4e48\u753b\u7b14\u3001\u6cb9\u6f06\u6876\u70b9\u4e0d\u4e86\u6216\u753b\u4e0d\u4e0a\uff1f",
            "\u8bf7\u5148\u786e\u8ba4\u5f53\u524d\u56fe\u5c42\u662f\u300c\u56fe\u7eb8\u56fe\u5c42\u300d\u800c\u4e0d\u662f\u300c\u4e34\u6479\u53c2\u8003\u5c42\u300d\uff08\u53c2\u8003\u5c42\u53ea\u80fd\u5bf9\u7167\uff0c\u4e0d\u80fd\u76f4\u63a5\u6d82\u8272\uff09\u3002\u82e5\u6b63\u5728\u7528\u9009\u533a\u5de5\u5177\uff0c\u9700\u5148\u9000\u51fa\u6216\u5b8c\u6210\u9009\u533a\u540e\u518d\u7ed8\u5236\u3002\u4e5f\u53ef\u5207\u6362\u56de\u300c\u753b\u7b14\u300d\u5de5\u5177\uff0c\u5e76\u7528\u53cc\u6307\u7f29\u653e\u5230\u5408\u9002\u5927\u5c0f\u540e\u518d\u70b9\u6309/\u62d6\u52a8\u753b\u8c46\u3002"
        ),
        FaqEntry(
            "\u753b\u5e03\u600e\u4e48\u653e\u5927\u7f29\u5c0f\u3001\u600e\u4e48\u5e73\u79fb\uff1f",
            "\u53cc\u6307\u634f\u5408\u53ef\u7f29\u653e\u753b\u5e03\uff1b\u9700\u8981\u5355\u6307\u62d6\u79fb\u65f6\u8bf7\u5207\u6362\u5230\u300c\u62d6\u62fd\u6293\u624b\u300d\u3002\u753b\u7b14\u6a21\u5f0f\u4e0b\u5355\u6307\u7528\u4e8e\u843d\u8c46\u7ed8\u5236\uff0c\u4e0d\u4f1a\u5e73\u79fb\u753b\u5e03\u3002\u82e5\u753b\u9762\u8fc7\u5927\u4e0d\u597d\u64cd\u4f5c\uff0c\u53ef\u5148\u7f29\u653e\u518d\u5207\u6362\u6293\u624b\u632a\u5230\u76ee\u6807\u533a\u57df\u3002"
        ),
        FaqEntry(
            "\u300c\u50cf\u7d20\u56fe\u7eb8\u5bfc\u5165\u300d\u548c\u300c\u56fe\u7eb8\u5bfc\u5165\u300d\u6709\u4ec0\u4e48\u533a\u522b\uff1f",
            "\u9876\u90e8\u300c\u5bfc\u5165\u300d\uff1a\u50cf\u7d20\u56fe\u7eb8\u5bfc\u5165\uff1d\u76f8\u518c\u9009\u56fe\u2192\u88c1\u526a\u2192\u50cf\u7d20\u7f51\u683c\u5206\u6790\u540e\u786e\u8ba4\u8fdb\u753b\u5e03\uff1b\u56fe\u7eb8\u5bfc\u5165\uff1d\u6309\u56fe\u7247\u91cd\u65b0\u521d\u59cb\u5316\u753b\u5e03\u5e76\u505a\u50cf\u7d20\u5206\u6790\u751f\u6210\u62fc\u8c46\u683c\u3002\u56fe\u5c42\u91cc\u7684\u300c\u5bfc\u5165\u56fe\u7247\u300d\u5219\u662f\u628a\u6574\u56fe\u653e\u8fdb\u5f53\u524d\u5c42\u4f5c\u4e34\u6479\u53c2\u8003\uff0c\u4fbf\u4e8e\u63cf\u6479\uff0c\u4e0d\u662f\u76f4\u63a5\u53d8\u6210\u8272\u53f7\u56fe\u7eb8\u3002"
        ),
        FaqEntry(
            "\u5bfc\u5165\u540e\u683c\u5b50\u592a\u5927/\u592a\u5c0f\u3001\u7ec6\u8282\u4e22\u5931\u600e\u4e48\u529e\uff1f",
            "\u53ef\u5728\u7f16\u8f91\u9875\u5207\u6362\u753b\u5e03\u5c3a\u5bf8\uff08\u542b\u81ea\u5b9a\u4e49\uff09\u3002\u82e5\u6b64\u524d\u5bfc\u5165\u8fc7\u539f\u56fe\uff0c\u6539\u5c3a\u5bf8\u4f1a\u6309\u539f\u56fe\u91cd\u65b0\u6805\u683c\u5316\u5206\u6790\uff1b\u7eaf\u624b\u7ed8\u5219\u5c45\u4e2d\u4fdd\u7559\uff0c\u8d85\u51fa\u88c1\u5207\u3001\u4e0d\u8db3\u7559\u767d\u3002\u7ec6\u8282\u591a\u7684\u56fe\u5efa\u8bae\u5148\u63d0\u9ad8\u5206\u8fa8\u7387/\u5c3a\u5bf8\u518d\u5fae\u8c03\u6742\u8272\u3002"
        ),
        FaqEntry(
            "\u591a\u56fe\u5c42\u600e\u4e48\u7528\uff1f\u80fd\u5408\u5e76\u5417\uff1f",
            "\u70b9\u300c\u56fe\u5c42\u300d\u53ef\u65b0\u5efa\u7a7a\u767d\u56fe\u7eb8\u5c42\u3001\u9690\u85cf/\u6392\u5e8f\u3001\u590d\u5236\u3001\u91cd\u547d\u540d\u3001\u5220\u9664\uff08\u81f3\u5c11\u4fdd\u7559\u4e00\u5c42\uff09\u3002\u4e34\u6479\u53c2\u8003\u5c42\u9002\u5408\u653e\u5bf9\u7167\u56fe\uff1b\u5408\u5e76\u53ea\u80fd\u5408\u5e76\u5230\u66f4\u4e0b\u5c42\u7684\u300c\u56fe\u7eb8\u56fe\u5c42\u300d\uff0c\u4e0a\u5c42\u6709\u8272\u4f1a\u8986\u76d6\u4e0b\u5c42\u7a7a\u4f4d\u3002\u9700\u8981\u6574\u4f53\u6539\u56fe\u65f6\u5148\u9009\u4e2d\u5bf9\u5e94\u56fe\u7eb8\u5c42\u518d\u64cd\u4f5c\u3002"
        ),
        FaqEntry(
            "\u9009\u533a\u3001\u5957\u7d22\u3001\u955c\u50cf\u600e\u4e48\u64cd\u4f5c\uff1f",
            "\u5728\u56fe\u5c42\u6216\u9ad8\u7ea7\u5165\u53e3\u6253\u5f00\u9009\u533a\uff1a\u9009\u300c\u77e9\u5f62\u300d\u62d6\u6846\uff0c\u6216\u300c\u5957\u7d22\u300d\u62d6\u7ebf\u9009\u8c46\uff0c\u518d\u70b9\u300c\u4fdd\u7559\u300d\u786e\u8ba4\u3002\u786e\u8ba4\u540e\u53ef\u79fb\u52a8\u9009\u533a\u3001\u955c\u50cf\u3001\u53cd\u9009\u3001\u64e6\u9664\u9009\u533a\u5185\u62fc\u8c46\uff0c\u6216\u91cd\u7f6e\u9009\u533a\u3002\u672a\u70b9\u4fdd\u7559\u5c31\u505a\u955c\u50cf\u7b49\u64cd\u4f5c\u65f6\uff0c\u4f1a\u63d0\u793a\u5148\u786e\u8ba4\u9009\u533a\u3002"
        ),
        FaqEntry(
            "\u8bef\u64cd\u4f5c\u753b\u4e71\u4e86\u80fd\u6062\u590d\u5417\uff1f\u6e05\u5e95\u4f1a\u4e22\u5417\uff1f",
            "\u5e95\u90e8\u6709\u300c\u64a4\u56de / \u524d\u8fdb\u300d\u53ef\u9010\u6b65\u64a4\u9500\u3001\u91cd\u505a\u3002\u9ad8\u7ea7\u5de5\u5177\u91cc\u300c\u6e05\u5e95\u64e6\u9664\u300d\u4f1a\u6e05\u7a7a\u5f53\u524d\u5c42\u5168\u90e8\u62fc\u8c46\uff0c\u4e00\u822c\u53ef\u7528\u64a4\u56de\u8fd8\u539f\uff1b\u91cd\u8981\u4f5c\u54c1\u8bf7\u53ca\u65f6\u70b9\u4fdd\u5b58\u8349\u7a3f\u6216\u5bfc\u51fa\uff0c\u907f\u514d\u9000\u51fa\u540e\u4e22\u5931\u672a\u4fdd\u5b58\u6539\u52a8\u3002"
        ),
        FaqEntry(
            "\u8272\u53f7\u5bf9\u4e0d\u4e0a\u5b9e\u4f53\u8c46\u3001\u6742\u8272\u592a\u591a\u600e\u4e48\u529e\uff1f",
            "\u5148\u6253\u5f00\u8272\u53f7\u663e\u793a\u5bf9\u7167\u5e95\u90e8\u8272\u5361\u9009\u5bf9\u54c1\u724c\u8272\u3002\u5165\u53e3\u300c\u753b\u5e03\u8272\u5206\u6790\u300d\u53ef\u67e5\u770b\u7528\u91cf\uff0c\u652f\u6301\u9ad8\u4eae\u67d0\u8272\u3001\u8272\u53f7\u66ff\u6362\u3001\u64e6\u9664\u6574\u8272\uff0c\u4ee5\u53ca\u300c\u5408\u5e76\u5fae\u91cf\u6742\u8272\u300d\uff08\u628a\u5c11\u4e8e\u8bbe\u5b9a\u9897\u6570\u7684\u96f6\u6563\u8272\u5f52\u5e76\u5230\u76f8\u8fd1\u4e3b\u8272\uff09\uff0c\u51cf\u8f7b\u5b9e\u4f53\u5907\u8c46\u538b\u529b\u3002"
        ),
        FaqEntry(
            "\u6307\u5b9a\u64e6\u9664\u548c\u8303\u56f4\u64e6\u9664\u6709\u4ec0\u4e48\u4e0d\u540c\uff1f",
            "\u6307\u5b9a\u64e6\u9664\uff1a\u53ea\u6e05\u9664\u4e0e\u5f53\u524d\u9009\u4e2d\u8272\u53f7\u76f8\u540c\u7684\u62fc\u8c46\uff0c\u9002\u5408\u62a0\u67d0\u4e00\u8272\u3002\u8303\u56f4\u64e6\u9664\uff1a\u7ecf\u8fc7\u5904\u6574\u9897\u64e6\u6389\uff0c\u4e0d\u8bba\u4ec0\u4e48\u8272\u3002\u5927\u5757\u5220\u6539\u4e5f\u53ef\u5148\u5efa\u9009\u533a\u518d\u64e6\u9664\u9009\u533a\u3002"
        ),
        FaqEntry(
            "\u5bfc\u51fa\u56fe\u7247/\u56fe\u7eb8\u5931\u8d25\u3001\u627e\u4e0d\u5230\u6587\u4ef6\uff1f",
            "\u5bfc\u51fa\u524d\u53ef\u52fe\u9009\u662f\u5426\u663e\u793a\u7f51\u683c\u3001\u8272\u53f7\u3001\u8272\u53f7\u7edf\u8ba1\u7b49\u3002\u300c\u5bfc\u51fa\u56fe\u7247\u300d\u4fdd\u5b58\u62fc\u8c46\u6548\u679c\u56fe\u5230\u76f8\u518c\uff1b\u300c\u5bfc\u51fa\u56fe\u7eb8\u300d\u751f\u6210\u5e26\u8272\u53f7\u6807\u6ce8\u7684\u53ef\u6253\u5370\u56fe\u7eb8\uff08\u5e38\u542b\u6548\u679c\u56fe\u9875\uff09\u3002\u5931\u8d25\u65f6\u8bf7\u68c0\u67e5\u76f8\u518c/\u5b58\u50a8\u6743\u9650\u540e\u91cd\u8bd5\uff0c\u5bfc\u51fa\u8fc7\u7a0b\u4e2d\u52ff\u5173\u95ed\u9875\u9762\u3002"
        ),
        FaqEntry(
            "\u5173\u6ce8\u6a21\u5f0f\u3001\u7f51\u683c\u3001\u8272\u53f7\u663e\u793a\u662f\u5e72\u4ec0\u4e48\u7684\uff1f",
            "\u7f51\u683c\u4e0e\u8272\u53f7\u5f00\u5173\u4fbf\u4e8e\u5bf9\u7167\u5b9e\u4f53\u6392\u8c46\uff1b\u8272\u53f7\u7edf\u8ba1\u65b9\u4fbf\u5907\u8c46\u6e05\u70b9\u3002\u5173\u6ce8\u6a21\u5f0f\u7528\u4e8e\u4e13\u6ce8\u67e5\u770b/\u7f16\u8f91\u753b\u5e03\uff08\u9876\u90e8\u53ef\u9000\u51fa\uff09\u3002\u9700\u8981\u6574\u4f53\u5de6\u53f3/\u4e0a\u4e0b\u7ffb\u8f6c\u6216\u65cb\u8f6c90\u00b0\u65f6\uff0c\u5728\u300c\u66f4\u591a \u2192 \u753b\u5e03\u9ad8\u7ea7\u5de5\u5177\u300d\u91cc\u64cd\u4f5c\u3002"
        )
    )

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("联系客服", onBack) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = "常见问题", fontSize = 13.sp, color = mutedText, fontWeight = FontWeight.Bold)
                    // The count comes from faqList.size, so adding or removing an entry keeps the
                    // label in step.
                    Text(text = "${faqList.size} 篇资料", fontSize = 12.sp, color = contactSupportAccent)
                }
            }
            // itemsIndexed supplies the index that selectedFaqIndex is compared against.
            itemsIndexed(faqList) { index, item ->
                val expanded = selectedFaqIndex.value == index
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the open card sets null and collapses it; tapping any other
                            // card replaces the index and moves the expansion there.
                            selectedFaqIndex.value = if (expanded) null else index
                        },
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    border = BorderStroke(1.dp, Color(0xFFEDEDED))
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(item.question, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        // The answer is added to the column only when expanded, so a collapsed
                        // card is just the question line.
                        if (expanded) {
                            Text(item.answer, fontSize = 12.sp, color = mutedText, lineHeight = 20.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ExportRecordItemCard(
    item: ExportRecordItem,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    // The outer card has no click handler. Taps land on the inner row, and the delete button takes
    // its own taps.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the delete button is
            // measured, so long titles are cut with an ellipsis rather than pushing the button
            // off.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.title, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // uppercase(Locale.ROOT) gives the same result on every device locale, so a type
                // "pdf" always shows as "PDF".
                Text(item.type.uppercase(Locale.ROOT), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            TextButton(onClick = onDelete) { Text("删除") }
        }
    }
}

@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val feedbackContent = remember { mutableStateOf("") }
    val contactInfo = remember { mutableStateOf("") }
    // The default equals the first entry of feedbackTypes, so the first chip starts active.
    val selectedType = remember { mutableStateOf("功能意见") }
    // The chip labels are also the values stored in selectedType.
    val feedbackTypes = listOf("功能意见", "色号纠错", "关于Plus", "其他反馈")

    // 已选择的截图，提交时会复制到私有目录
    val localImages = remember { mutableStateListOf<Uri>() }

    // isSubmitting disables the submit button and is handed to submitFeedbackAction.
    val isSubmitting = remember { mutableStateOf(false) }
    val showResultDialog = remember { mutableStateOf(false) }
    val resultMessage = remember { mutableStateOf("") }
    // Filled by submitFeedbackAction. A null or blank value shows as "-" in the result text.
    val feedbackNo = remember { mutableStateOf<String?>(null) }

    // GetContent returns one URI per pick. Each pick appends to localImages, so several
    // screenshots need several picks, and picking the same image twice keeps both entries.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // A cancelled picker delivers null, which leaves the list as it was.
            localImages.add(uri)
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("意见反馈", onBack) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item { Text(text = "反馈类型", fontSize = 14.sp, fontWeight = FontWeight.Bold) }

            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The chips sit in one Row with no wrapping or scrolling, so all four labels
                    // share the row width.
                    feedbackTypes.forEach { type ->
                        val active = selectedType.value == type
                        // clickable comes before background in the chain, and the clip applies to
                        // both, so the ripple and the fill share the rounded shape.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(18.dp))
                                .clickable { selectedType.value = type }
                                .background(if (active) defaultAccent else Color(0xFFF5F5F5))
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            Text(
                                text = type,
                                fontSize = 11.sp,
                                color = if (active) Color.White else mutedText,
                                fontWeight = if (active) FontWeight.Bold else FontWeight.Medium
                            )
                        }
                    }
                }
            }

            item { Text(text = "详细描述", fontSize = 14.sp, fontWeight = FontWeight.Bold) }

            item {
                OutlinedTextField(
                    value = feedbackContent.value,
                    onValueChange = { feedbackContent.value = it },
                    modifier = Modifier.fillMaxWidth().height(180.dp),
                    shape = RoundedCornerShape(12.dp)
                )
            }

            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "截图凭证", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    TextButton(onClick = { imagePickerLauncher.launch("image/*") }) {
                        Text("上传截图 (${localImages.size})", fontSize = 12.sp)
                    }
                }
            }

            item { Text(text = "联系方式", fontSize = 14.sp, fontWeight = FontWeight.Bold) }

            item {
                OutlinedTextField(
                    value = contactInfo.value,
                    onValueChange = { contactInfo.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }

            item {
                Button(
                    onClick = {
                        if (feedbackContent.value.isBlank()) {
                            Toast.makeText(context, "请填写问题描述", Toast.LENGTH_SHORT).show()
                            // Returns from the onClick lambda only, so the submitting flag is
                            // never set for a rejected form.
                            return@Button
                        }
                        isSubmitting.value = true
                        scope.launch {
                            // Uploads the pictures, sends the feedback and clears the form on
                            // success. A failure is shown as a toast and keeps the form for a retry.
                            submitFeedbackAction(localImages, context, selectedType, feedbackContent, contactInfo, isSubmitting, feedbackNo, showResultDialog)
                            // Runs after submitFeedbackAction returns, so it sees any number that
                            // call wrote. For example, a number "A1" gives "反馈编号：A1", and a blank
                            // or null number gives "反馈编号：-".
                            resultMessage.value = "反馈编号：" + (feedbackNo.value?.takeIf { it.isNotBlank() } ?: "-")
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    enabled = !isSubmitting.value
                ) {
                    Text(text = "提交反馈", fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    // The dialog is shown while showResultDialog is true. Both the button and an outside tap clear
    // it.
    if (showResultDialog.value) {
        AlertDialog(
            onDismissRequest = { showResultDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showResultDialog.value = false }) { Text("知道了") }
            },
            title = { Text("提示", fontWeight = FontWeight.Bold) },
            text = { Text(resultMessage.value) }
        )
    }
}

@Composable
fun InteractionItemCard(
    data: InteractionCardData,
    isHistoryMode: Boolean,
    onClick: () -> Unit
) {
    // Same card frame as ExportRecordItemCard and ProfileUserItemCard: a surface color with a
    // faint onSurface border at 6% alpha.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40dp circle filled with the avatar color, holding the avatar letter in white.
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(data.avatarColor),
                contentAlignment = Alignment.Center
            ) {
                Text(data.avatarLetter, color = Color.White, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(data.userName, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // In history mode the action line is left out, so the card shows only the user
                // name, the work title and the time.
                if (!isHistoryMode) {
                    Text(data.actionText, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(data.workTitle, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The time text is measured before the weighted column, so it keeps its full width and
            // the column takes what is left.
            Text(data.timeText, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun MessageCenterScreen(
    onBack: () -> Unit,
    onMessageClick: (MessageItem) -> Unit,
    modifier: Modifier,
    vm: MessageCenterUiViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // vm.unreadCount holds the index of the selected tab on this screen. Tab taps write the index
    // into it, and that write drives both the filter and the load effect.
    val selectedTab = vm.unreadCount.intValue

    // The order of these labels has to match the index branches in the filter below and the lookup
    // tabs[selectedTab] in the empty-state text.
    val tabs = listOf("全部", "点赞", "公告", "审核", "反馈消息")
    // Map from message key to a Boolean, written both when a card is tapped and by the "全部已读"
    // action.
    val readStates = vm.readStates
    val checkedIds = vm.checkedIds

    // 全部数据源
    val allMessages = vm.messages

    // The filtered list is recomputed when the tab, checkedIds or the loaded messages change: each
    // tab loads its own messages, which may be as many as the last tab's.
    // Tabs 1 to 4 filter by category, and the "反馈消息" tab matches the category "反馈".
    val list: List<MessageItem> = remember(selectedTab, checkedIds, allMessages.toList()) {
        // Tab 0 and any index outside 1 to 4 fall to else and show every message.
        when (selectedTab) {
            1 -> allMessages.filter { it.category == "点赞" }
            2 -> allMessages.filter { it.category == "公告" }
            3 -> allMessages.filter { it.category == "审核" }
            4 -> allMessages.filter { it.category == "反馈" }
            else -> allMessages
        }
    }

    // Runs on first composition and again each time the selected tab changes. A tab switch before
    // the last load ends cancels that load's coroutine.
    LaunchedEffect(selectedTab) { LoadMessageAction(vm, selectedTab, context).run() }

    Scaffold(
        modifier = modifier,
        topBar = {
            // Marks the tab's messages read on the backend (all of them on 全部), then here.
            ScreenTopBar("消息中心", onBack) {
                // remember keys the click lambda on its inputs, so a new LayerEditAction is built
                // only when the tab, scope, readStates or context change, not on every
                // recomposition.
                TextButton(onClick = remember(scope, selectedTab, readStates, context) {
                    LayerEditAction(selectedTab, 1, scope, readStates, context)
                }) { Text("全部已读") }
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // weight(1f) on each box gives all five tabs equal width, whatever the label
                // length.
                tabs.forEachIndexed { index, tabName ->
                    val active = index == selectedTab
                    Box(
                        modifier = Modifier.weight(1f)
                            .clip(RoundedCornerShape(20.dp))
                            .background(if (active) ThemeColors.primary else Color.Transparent)
                            .clickable { vm.unreadCount.intValue = index }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = tabName,
                            fontSize = 11.sp,
                            color = if (active) Color.White else mutedText,
                            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The empty text reads tabs[selectedTab], which throws if the index is outside 0
                // to 4.
                if (list.isEmpty()) {
                    item {
                        Text(
                            "您在“${tabs[selectedTab]}”下没有新未读消息",
                            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                            fontSize = 11.sp,
                            color = Color(0xFF777777)
                        )
                    }
                } else {
                    items(list) { msg ->
                        // readStates holds true for an unread message (the backend's status 1).
                        val isRead = readStates[msg.key] != true
                        // The whole card is the tap target. There is no separate read button.
                        Card(
                            modifier = Modifier.fillMaxWidth()
                                .clickable {
                                    // The message is marked read here before the callback runs, so
                                    // it already shows as read if this screen is returned to; the
                                    // backend is told in the view model's scope, which outlives a
                                    // navigation away.
                                    readStates[msg.key] = false
                                    vm.viewModelScope.launch { SuspendActionTask().markRead(context, msg, readStates) }
                                    // Runs after the read mark and the launch, so the caller's
                                    // navigation starts with the local state already updated.
                                    onMessageClick(msg)
                                },
                            shape = RoundedCornerShape(16.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.95f)),
                            border = BorderStroke(1.dp, Color(0xFFF2F2F2))
                        ) {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Unread messages get a bold title and darker content text;
                                    // read ones use medium weight and grey.
                                    Text(
                                        text = msg.title,
                                        fontSize = 12.sp,
                                        fontWeight = if (isRead) FontWeight.Medium else FontWeight.Bold
                                    )
                                    // maxLines = 1 keeps the time on one line when the title
                                    // beside it is long.
                                    Text(text = msg.time, fontSize = 9.sp, color = Color(0xFF999999), maxLines = 1)
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(
                                    text = msg.content,
                                    fontSize = 11.sp,
                                    lineHeight = 18.sp,
                                    color = if (isRead) Color(0xFF888888) else Color(0xFF444444),
                                    maxLines = 3,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PersonalDetailsScreen(
    onBack: () -> Unit,
    onLoggedOut: () -> Unit,
    onOpenSettings: () -> Unit,
    onAvatarUpdated: () -> Unit,
    vm: EditorViewModel?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Seeded from AppMmkvStore once per composition. It is refreshed after an account change and
    // after the nickname and birthday saves; the rows below read UserProfileState directly.
    val profile = remember { mutableStateOf(AppMmkvStore.getCurrentUser()) }
    val isSaving = remember { mutableStateOf(false) }
    // True while saveAvatar runs. The avatar row shows "上传中…" in that time.
    val isUploadingAvatar = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showDeleteAccountDialog = remember { mutableStateOf(false) }
    val showNicknameSheet = remember { mutableStateOf(false) }
    val showBirthdaySheet = remember { mutableStateOf(false) }

    // GetContent picks one image. A cancelled pick delivers null and starts nothing.
    val avatarPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // saveAvatar uploads in the screen's scope and holds isUploadingAvatar while it runs;
            // onAvatarUpdated runs once it returns.
            scope.launch {
                UserProfileStore.saveAvatar(context, uri, isUploadingAvatar)
                // Runs after saveAvatar returns, in the same coroutine, so it follows the upload;
                // it is skipped if the scope is cancelled first.
                onAvatarUpdated()
            }
        }
    }

    // The profile is re-read whenever the signed-in account changes.
    val accountKey = AppMmkvStore.currentUserState.value?.id
    // Keyed on the account id, so it runs on entry and again when the id changes, including a
    // change to or from null.
    LaunchedEffect(accountKey) {
        profile.value = AppMmkvStore.getCurrentUser()
    }

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("个人资料", onBack) },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // These only open confirmation dialogs. The actual logout and deletion handling is
                // in the dialogs at the bottom of this function.
                TextButton(onClick = { showLogoutDialog.value = true }) { Text("退出登录") }
                TextButton(onClick = { showDeleteAccountDialog.value = true }) { Text("注销账号", color = Color.Red) }
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // The avatar row shows no value text except during an upload.
            ProfileInfoRow(
                android.R.drawable.ic_menu_camera,
                "头像",
                if (isUploadingAvatar.value) "上传中…" else "",
                onClick = { avatarPicker.launch("image/*") }
            )
            ProfileInfoRow(
                R.drawable.ic_nickname,
                "昵称",
                UserProfileState.nickname.value,
                onClick = { showNicknameSheet.value = true }
            )
            // Shows the stored birthday string as it is; the picker sheet normalizes it
            // separately.
            ProfileInfoRow(
                android.R.drawable.ic_menu_my_calendar,
                "生日",
                UserProfileState.birthday.value,
                onClick = { showBirthdaySheet.value = true }
            )
            // The account counts as complete when any source reports a phone number.
            val hasContact = AppMmkvStore.getCurrentUser()?.phone.orEmpty().isNotBlank() ||
                UserProfileState.isSelected.value ||
                AppMmkvStore.currentLoginMethodState.value == "手机号"
            // Not complete shows "待完善" in the theme's error color; complete shows "已完善" in the
            // normal secondary color. The "去设置" badge is shown either way.
            ProfileInfoRow(
                R.drawable.ic_account_security,
                "账号安全与绑定",
                if (hasContact) "已完善" else "待完善",
                if (hasContact) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                "去设置",
                onClick = onOpenSettings
            )
        }
    }

    if (showNicknameSheet.value) {
        // remember inside the if block is dropped when the sheet closes, so each opening starts
        // from the current nickname and unsaved edits are discarded.
        val nicknameInput = remember { mutableStateOf(UserProfileState.nickname.value) }
        // skipPartiallyExpanded opens the sheet fully at once, so the text field is not half
        // hidden.
        ModalBottomSheet(
            onDismissRequest = { showNicknameSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                OutlinedTextField(
                    value = nicknameInput.value,
                    onValueChange = { nicknameInput.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("昵称") }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // saveNickname only launches the save, so the sheet closes and profile is reread
                // as soon as it returns, before the save finishes. A blank nickname shows a toast
                // and the sheet still closes.
                Button(
                    onClick = {
                        saveNickname(context, scope, nicknameInput, isSaving)
                        showNicknameSheet.value = false
                        profile.value = AppMmkvStore.getCurrentUser()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSaving.value
                ) { Text("保存") }
            }
        }
    }

    if (showBirthdaySheet.value) {
        // An unparsable birthday normalizes to "", and splitting that gives one empty part, so
        // every field falls back to 2000-01-01. "1995/07/03" becomes "1995-07-03" and splits into
        // 1995, 7 and 3.
        val parts = normalizeDate(UserProfileState.birthday.value).split("-")
        // The three values are remembered inside the if block, so they are reseeded from the
        // stored birthday each time the sheet opens.
        val birthYear = remember { mutableIntStateOf(parts.getOrNull(0)?.toIntOrNull() ?: 2000) }
        val birthMonth = remember { mutableIntStateOf(parts.getOrNull(1)?.toIntOrNull() ?: 1) }
        val birthDay = remember { mutableIntStateOf(parts.getOrNull(2)?.toIntOrNull() ?: 1) }
        // Recomputed only when the year or month changes, which also changes the size of the day
        // column's list.
        val daysInMonth = remember(birthYear.intValue, birthMonth.intValue) {
            val year = birthYear.intValue
            when (birthMonth.intValue) {
                1 -> 31
                // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or
                // divisible by 400: 2024 and 2000 give 29, 1900 and 2023 give 28.
                2 -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
                3, 5, 7, 8, 10, 12 -> 31
                else -> 30
            }
        }
        // Clamps during composition: with day 31 selected, switching to February 2023 sets the day
        // to 28 before the picker is drawn. Writing state here causes one more recomposition, and
        // on that pass the check no longer fires.
        if (birthDay.intValue > daysInMonth) {
            birthDay.intValue = daysInMonth
        }
        ModalBottomSheet(
            onDismissRequest = { showBirthdaySheet.value = false },
            sheetState = rememberModalBottomSheetState(),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(220.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The year range runs from 1900 to the current year inclusive, and the list is
                    // rebuilt on each recomposition.
                    BirthdayPickerColumn(
                        (1900..Calendar.getInstance().get(Calendar.YEAR)).toList(),
                        birthYear.intValue,
                        "年",
                        { birthYear.intValue = it },
                        Modifier.weight(1f)
                    )
                    BirthdayPickerColumn(
                        (1..12).toList(),
                        birthMonth.intValue,
                        "月",
                        { birthMonth.intValue = it },
                        Modifier.weight(1f)
                    )
                    // The day list's size follows daysInMonth, so a month change alters its size
                    // and triggers the column's repositioning effect.
                    BirthdayPickerColumn(
                        (1..daysInMonth).toList(),
                        birthDay.intValue,
                        "日",
                        { birthDay.intValue = it },
                        Modifier.weight(1f)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Button(
                    onClick = {
                        val birthday = String.format(
                            Locale.ROOT, "%04d-%02d-%02d",
                            birthYear.intValue, birthMonth.intValue, birthDay.intValue
                        )
                        scope.launch {
                            // Set inside the coroutine, so the save button disables once the
                            // coroutine starts rather than on the tap itself.
                            isSaving.value = true
                            try {
                                UserProfileStore.updateBirthday(context, birthday)
                                profile.value = AppMmkvStore.getCurrentUser()
                            } finally {
                                isSaving.value = false
                            }
                            showBirthdaySheet.value = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSaving.value
                ) { Text("保存") }
            }
        }
    }

    if (showLogoutDialog.value) {
        ConfirmDialog(
            true,
            "退出登录",
            "您确定要退出当前账号吗？",
            "确认退出",
            confirmColor = Color.Red,
            onConfirm = {
                scope.launch {
                    // logout finishes before onLoggedOut runs, because both are in one coroutine
                    // in this order.
                    AppMmkvStore.logout()
                    onLoggedOut()
                }
            },
            onDismiss = { showLogoutDialog.value = false }
        )
    }

    if (showDeleteAccountDialog.value) {
        ConfirmDialog(
            true,
            "警告：账号注销",
            "注销账号后，您所有的云端作品以及个人资料将永久抹去且无法恢复！确认注销吗？",
            "注销并清除数据",
            confirmColor = Color.Red,
            onConfirm = {
                Toast.makeText(context, "注销申请已提交", Toast.LENGTH_SHORT).show()
            },
            onDismiss = { showDeleteAccountDialog.value = false }
        )
    }
}

fun saveNickname(
    context: Context,
    scope: CoroutineScope,
    nicknameInput: MutableState<String>,
    savingState: MutableState<Boolean>
) {
    // Surrounding whitespace is trimmed before the blank check, so "  " is rejected and " Ann " is
    // saved as "Ann".
    val nickname = nicknameInput.value.trim()
    if (nickname.isBlank()) {
        Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show()
        // Returns before launching, so savingState is never touched for a rejected name.
        return
    }
    scope.launch {
        // Set inside the coroutine, so it turns true once the launch runs rather than before
        // saveNickname returns.
        savingState.value = true
        try {
            saveProfile(nickname, context, savingState, nicknameInput)
            // Runs only if saveProfile returns normally, and it puts the trimmed name back into
            // the input.
            nicknameInput.value = nickname
        } finally {
            // finally clears the flag whether saveProfile returns or throws, so the save button
            // cannot stay disabled.
            savingState.value = false
        }
    }
}

/**
 * The default for color reads MaterialTheme in a default expression, which a composable function
 * allows. A null badge leaves out the chip.
 */
@Composable
fun ProfileInfoRow(
    icon: Int,
    title: String,
    value: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    badge: String? = null,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the ripple is drawn inside the rounded 8dp shape.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProjectResourceIcon(icon, modifier = Modifier.size(22.dp))
        Spacer(modifier = Modifier.width(10.dp))
        // Only the title is weighted. A Row measures unweighted children first, so a long value
        // takes its width before the title gets the remainder.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // One line with an ellipsis stops long values such as a nickname from wrapping the row.
        Text(text = value, color = color, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        if (badge != null) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.clip(RoundedCornerShape(5.dp)).background(ThemeColors.secondary().copy(alpha = 0.14f))
                    .padding(horizontal = 6.dp, vertical = 3.dp)
            ) {
                Text(text = badge, color = ThemeColors.secondary(), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(modifier = Modifier.width(4.dp))
        SmallArrowIcon(Direction.RIGHT)
    }
}

@Composable
fun ProfileMenuItem(
    icon: Int,
    title: String,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    // Exact string match on the title. "免费领会员" and "关于我们" use inline colors, the others use the
    // shared accent constants, and unknown titles use defaultAccent.
    val accent = when (title) {
        "免费领会员" -> Color(0xFFFF8A6B)
        "音效库" -> soundLibraryAccent
        "举报记录" -> reportRecordsAccent
        "关于我们" -> Color(0xFF7C9CFF)
        "品牌色卡" -> brandCardAccent
        "消息中心" -> messageCenterAccent
        "联系客服" -> contactSupportAccent
        else -> defaultAccent
    }

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The 30dp tile is tinted with the accent at 10% alpha behind a 19dp icon.
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(accent.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = title,
                        modifier = Modifier.size(19.dp)
                    )
                }
                Spacer(modifier = Modifier.width(13.dp))
                Text(text = title, color = mutedText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
            SmallArrowIcon(Direction.RIGHT)
        }
        if (showDivider) {
            // The divider starts 66dp in, just past where the title text begins at 20 + 30 + 13 =
            // 63dp, so it does not run under the icon tile.
            HorizontalDivider(
                modifier = Modifier.padding(start = 66.dp, end = 20.dp),
                thickness = 0.6.dp,
                color = dividerTint.copy(alpha = 0.38f)
            )
        }
    }
}

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onAboutClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    onAuthNavigate: () -> Unit,
    onMessageCenterClick: () -> Unit,
    onReportClick: () -> Unit,
    onAudioLibraryClick: () -> Unit,
    onWallClick: () -> Unit,
    onPaymentClick: () -> Unit,
    onSupportClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onLikesClick: () -> Unit,
    onFavoritesClick: () -> Unit,
    onWorksRecordsClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onAboutAppClick: () -> Unit,
    onLogoutClick: () -> Unit,
    modifier: Modifier = Modifier,
    onColorThemeClick: () -> Unit,
    isActive: Boolean,
    vm: EditorViewModel?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val showEmptyDialog = remember { mutableStateOf(false) }
    // 当前打开的子页面：export_records / likes / history / collections
    val currentPage = remember { mutableStateOf<String?>(null) }
    // A non-null record opens the delete confirmation at the bottom of this function; confirming
    // or dismissing sets it back to null.
    val pendingDelete = remember { mutableStateOf<ExportRecordItem?>(null) }
    val selectedFilter = remember { mutableStateOf("全部") }

    // Runs on first composition and whenever isActive changes, but syncUserData is called only
    // when the value is true.
    LaunchedEffect(isActive) {
        if (isActive) {
            syncUserData(true)
        }
    }

    // Filled by the currentPage effect when the likes page opens; empty until then.
    val likedWorks = remember { mutableStateOf(emptyList<SavedWorkItem>()) }
    // Four fixed entries with ids c1 to c4, built once when this composition first runs. Nothing
    // in this function changes them.
    val collections = remember {
        mutableStateOf(
            listOf(
                SavedWorkItem(
                    "c1",
                    "\ud83e\uddf8 \u6781\u7b80\u592a\u7a7a\u6d41\u6676\u66b4\u529b\u718a",
                    "\u8d85\u5927\u5c3a\u5bf8\u9ad8\u9636\u63d2\u69ab\u5951\u5408\u66b4\u529b\u718a\u6446\u4ef6\u624b\u4f5c\u3002",
                    "\u592a\u7a7a\u718a\u9020\u7269", 48, 2304, "H02", "\u5348\u591c\u9ed1", "\ud83e\uddf8",
                    ThemeColors.primary, ""
                ),
                SavedWorkItem(
                    "c2",
                    "\ud83e\udd95 \u7ecf\u5178\u5c0f\u6ed1\u7a3d\u7eff\u6050\u9f99\u6446\u5957",
                    "\u5fae\u4fe1\u5fae\u4fe1\u8868\u60c5\u5305\u5c0f\u6050\u9f99\u50cf\u7d20\u5b9e\u4f53\u6302\u4ef6\u3002",
                    "\u624b\u5de5\u5c0f\u767d\u65e5\u5e38", 24, 576, "H08", "\u7fe1\u7fe0\u7eff", "\ud83e\udd95",
                    ThemeColors.secondary(), ""
                ),
                SavedWorkItem(
                    "c3",
                    "\ud83c\udf80 \u5e93\u6d1b\u7c73\u516c\u4e3b\u6697\u9ed1\u98ce\u9996\u9970\u76d2",
                    "\u9177\u5e26\u4e8c\u5c42\u62bd\u5c49\u7684\u5e93\u6d1b\u7c73\u516c\u4e3b\u6697\u9ed1\u53cc\u5c42\u624b\u9970\u6536\u7eb3\u76d2\u3002",
                    "\u4e09\u4e3d\u9e25\u62fc\u8c46\u63a7", 32, 1024, "H24", "\u4e01\u9999\u7d2b", "\ud83c\udf80",
                    ThemeColors.tertiary(), ""
                ),
                SavedWorkItem(
                    "c4",
                    "\ud83d\udc31 \u5143\u6c14\u6ee1\u6ee1\u62db\u8d22\u732b\u5b58\u94b1\u76d2",
                    "\u840c\u732b\u5fae\u7f29\u7a7a\u8154\u50cf\u7d20\u62fc\u8c46\u62db\u8d22\u5b58\u94b1\u7f50\u5e95\u5ea7\u3002",
                    "\u5143\u6c14\u5c0f\u94fa", 32, 1024, "H13", "\u5976\u6cb9\u7c73\u8272", "\ud83d\udc31",
                    ThemeColors.accent, ""
                )
            )
        )
    }
    // Filled by the currentPage effect when the history page opens.
    val historyWorks = remember { mutableStateOf(emptyList<SavedWorkItem>()) }

    // Remembered per context, so collectAsState keeps one subscription instead of getting a new
    // flow object on every recomposition. Each emitted entity list is mapped through the
    // ExportRecordItem constructor.
    val exportRecordsFlow = remember(context) {
        val flow: Flow<List<ExportRecordEntity>> = AppDatabase.getDatabase(context).dao().observeExportRecords()
        flow.map { records -> records.map(::ExportRecordItem) }
    }
    // The initial empty list means the export page shows "暂无内容" until the first emission arrives.
    val exportRecords = exportRecordsFlow.collectAsState(initial = emptyList())

    // The avatar color is stored as Color.value, a packed ULong, turned into a Long.
    // ProfileUserItemCard turns it back with toULong, and that round trip keeps the bits
    // unchanged.
    val followingUsers = remember {
        mutableStateOf(
            listOf(
                ProfileUserItem(
                    "u1", "\u62fc\u8c46\u5c0f\u767d\u9171",
                    "\u559c\u6b22\u50cf\u7d20\u98ce\u548c\u62fc\u8c46\u521b\u4f5c\u7684\u840c\u65b0~", "M",
                    Color(0xFF6B8AFF).value.toLong(), 125, false, false
                ),
                ProfileUserItem(
                    "u2", "\u62fc\u8c46\u5927\u73a9\u5bb6",
                    "\u8d44\u6df1\u62fc\u8c46\u6781\u5ba2\uff0c\u6bcf\u5929\u66f4\u65b0\u521b\u610f\u4f5c\u54c1\uff01", "G",
                    Color(0xFFFF6B8A).value.toLong(), 15420, true, true
                ),
                ProfileUserItem(
                    "u3", "\u6307\u5c16\u50cf\u7d20\u63a7",
                    "\u7528\u50cf\u7d20\u70b9\u7f00\u751f\u6d3b\uff0c\u4e13\u6ce8\u7acb\u4f53\u62fc\u8c46\u6446\u4ef6\u3002", "D",
                    Color(0xFF2EC4B6).value.toLong(), 3320, false, false
                ),
                ProfileUserItem(
                    "u4", "\u4e0d\u5403\u756a\u8304\u9171",
                    "\u6d77\u62c9\u9c81\u8001\u73a9\u5bb6\uff0c\u60f3\u62fc\u51fa\u6574\u4e2a\u4e16\u754c~", "T",
                    Color(0xFFFF9F1C).value.toLong(), 840, false, true
                )
            )
        )
    }
    val followerUsers = remember {
        mutableStateOf(
            listOf(
                ProfileUserItem(
                    "u2", "\u62fc\u8c46\u5927\u73a9\u5bb6",
                    "\u8d44\u6df1\u62fc\u8c46\u6781\u5ba2\uff0c\u6bcf\u5929\u66f4\u65b0\u521b\u610f\u4f5c\u54c1\uff01", "G",
                    Color(0xFFFF6B8A).value.toLong(), 15420, true, true
                ),
                ProfileUserItem(
                    "u4", "\u4e0d\u5403\u756a\u8304\u9171",
                    "\u6d77\u62c9\u9c81\u8001\u73a9\u5bb6\uff0c\u60f3\u62fc\u51fa\u6574\u4e2a\u4e16\u754c~", "T",
                    Color(0xFFFF9F1C).value.toLong(), 840, false, true
                ),
                ProfileUserItem(
                    "u5", "\u624b\u4f5c\u5c0f\u5f53\u5bb6",
                    "\u7f8e\u98df\u5bb6\u517c\u624b\u5de5\u62fc\u8c46\u8fbe\u4eba\uff0c\u6b22\u8fce\u4e92\u64a9\u3002", "S",
                    Color(0xFF9B5DE5).value.toLong(), 4580, true, true
                ),
                ProfileUserItem(
                    "u6", "\u50cf\u7d20\u98ce\u9020\u7269\u5e08",
                    "\u72ec\u7acb\u6e38\u620f\u7f8e\u672f\u5e08\uff0c\u5206\u4eab\u50cf\u7d20\u5206\u5c42\u6392\u7248\u6280\u5de7\u3002", "C",
                    Color(0xFF00F5D4).value.toLong(), 29010, false, true
                )
            )
        )
    }
    // Fixed interaction samples for received likes; receivedCollections below is built the same
    // way.
    val receivedLikes = remember {
        mutableStateOf(
            listOf(
                InteractionCardData(
                    "ir1", "\u62fc\u8c46\u5927\u73a9\u5bb6", "G", Color(0xFFFF6B8A), "2\u5c0f\u65f6\u524d",
                    "\ud83c\udf44 \u9a6c\u529b\u6b273D\u95ee\u53f7\u50a8\u7269\u7bb1", "\ud83c\udf44", ThemeColors.primary,
                    "\u8d5e\u4e86\u60a8\u7684\u4f5c\u54c1"
                ),
                InteractionCardData(
                    "ir2", "\u6307\u5c16\u50cf\u7d20\u63a7", "D", Color(0xFF2EC4B6), "\u6628\u5929",
                    "\u26a1 \u7ecf\u51788-Bit\u76ae\u5361\u4e18\u6302\u9970", "\u26a1", ThemeColors.secondary(),
                    "\u8d5e\u4e86\u60a8\u7684\u8bbe\u8ba1\u7a3f"
                ),
                InteractionCardData(
                    "ir3", "\u4e0d\u5403\u756a\u8304\u9171", "T", Color(0xFFFF9F1C), "3\u5929\u524d",
                    "\ud83d\udc7e \u50cf\u7d20\u5403\u8c46\u4eba\u5e7d\u7075\u80f8\u9488", "\ud83d\udc7e", ThemeColors.tertiary(),
                    "\u7231\u5fc3\u6ee1\u6ee1\uff01\u8d5e\u4e86\u60a8\u7684\u5206\u5c42\u50cf\u7d20\u6392\u7248"
                )
            )
        )
    }
    val receivedCollections = remember {
        mutableStateOf(
            listOf(
                InteractionCardData(
                    "cr1", "\u624b\u4f5c\u5c0f\u5f53\u5bb6", "S", Color(0xFF9B5DE5), "1\u5c0f\u65f6\u524d",
                    "\ud83e\uddf8 \u6781\u7b80\u592a\u7a7a\u6d41\u6676\u66b4\u529b\u718a", "\ud83e\uddf8", ThemeColors.primary,
                    "\u6536\u85cf\u4e86\u60a8\u7684\u521b\u610f\u624b\u7a3f"
                ),
                InteractionCardData(
                    "cr2", "\u50cf\u7d20\u98ce\u9020\u7269\u5e08", "C", Color(0xFF00F5D4), "4\u5c0f\u65f6\u524d",
                    "\ud83e\udd95 \u7ecf\u5178\u5c0f\u6ed1\u7a3d\u7eff\u6050\u9f99\u6446\u5957", "\ud83e\udd95",
                    ThemeColors.secondary(),
                    "\u6536\u85cf\u4e86\u60a8\u7684\u62fc\u8c46\u539f\u56fe\u5e76\u540c\u6b65\u81f3\u624b\u7a3f\u5939"
                ),
                InteractionCardData(
                    "cr3", "\u624b\u4f5cMaster", "M", Color(0xFF6B8AFF), "2\u5929\u524d",
                    "\ud83c\udf80 \u5e93\u6d1b\u7c73\u516c\u4e3b\u6697\u9ed1\u98ce\u9996\u9970\u76d2", "\ud83c\udf80",
                    ThemeColors.tertiary(),
                    "\u52a0\u5165\u6536\u85cf\uff1a\u8d85\u7edd\u6697\u9ed1\u98ce\u8bbe\u8ba1"
                )
            )
        )
    }

    // 子页面切换时加载点赞与浏览记录
    LaunchedEffect(currentPage.value) {
        // A suspending load replaces the list when the page is likes or history. If the page
        // changes first, the effect is cancelled and the list keeps its earlier value.
        when (currentPage.value) {
            "likes" -> likedWorks.value = UserProfileStore.likedWorks(context).map(::workDataToItem)
            "history" -> historyWorks.value = UserProfileStore.browseHistory(context).map(::workDataToItem)
        }
    }

    val page = currentPage.value
    // A non-null page replaces the whole menu. Its back arrow sets currentPage to null and does
    // not call onBack.
    if (page != null) {
        // Unknown page keys get the fallback title "画廊清单".
        val title = when (page) {
            "export_records" -> "画作导出记录"
            "likes" -> "我的点赞作品"
            "history" -> "我的浏览记录"
            "collections" -> "我的收藏设计"
            else -> "画廊清单"
        }
        // Unknown page keys count as empty, so they show "暂无内容" instead of an empty list.
        val isEmpty = when (page) {
            "export_records" -> exportRecords.value.isEmpty()
            "likes" -> likedWorks.value.isEmpty()
            "history" -> historyWorks.value.isEmpty()
            "collections" -> collections.value.isEmpty()
            else -> true
        }
        Scaffold(
            modifier = modifier,
            topBar = { ScreenTopBar(title, onBack = { currentPage.value = null }) }
        ) { padding ->
            if (isEmpty) {
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text("暂无内容", fontSize = 13.sp, color = mutedText)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(vertical = 8.dp)
                ) {
                    // The LazyColumn content lambda adds the item set for the current page; the
                    // else branch adds nothing.
                    when (page) {
                        "export_records" -> items(exportRecords.value) { record ->
                            ExportRecordItemCard(
                                record,
                                onClick = { openAttachment(context, record) },
                                onDelete = { pendingDelete.value = record }
                            )
                        }
                        "likes" -> items(likedWorks.value) { work ->
                            SavedWorkItemCard(work, false, isSelectMode = false, onClick = onColorThemeClick, onCheckChange = {})
                        }
                        "history" -> items(historyWorks.value) { work ->
                            SavedWorkItemCard(work, true, isSelectMode = false, onClick = onColorThemeClick, onCheckChange = {})
                        }
                        "collections" -> items(collections.value) { work ->
                            SavedWorkItemCard(work, false, isSelectMode = false, onClick = onColorThemeClick, onCheckChange = {})
                        }
                        else -> Unit
                    }
                }
            }
        }
    } else {
        // The gradient Box sits behind a transparent Scaffold and top bar. Without the transparent
        // colors the gradient would be covered.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(gradientStart, gradientMid, gradientEnd)))
        ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = { Text(text = "我的", fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
                        actions = {
                            IconButton(onClick = onAudioLibraryClick) {
                                // The top-bar icon calls the same onAudioLibraryClick as the
                                // "任务中心" menu entry, but it is shown even when that entry is
                                // hidden.
                                ProjectResourceIcon(R.drawable.ic_menu_task_center, "任务中心")
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Transparent,
                            scrolledContainerColor = Color.Transparent
                        )
                    )
                },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
            ) { padding ->
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                ) {
                    // The whole header calls onAuthNavigate. The "编辑资料" button inside it calls
                    // onProfileClick instead.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onAuthNavigate).padding(20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = UserProfileState.nickname.value,
                            modifier = Modifier.weight(1f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = mutedText
                        )
                        TextButton(onClick = onProfileClick) { Text("编辑资料") }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Each quick action label is wired to a callback whose parameter name
                        // differs from the label; QuickActionItem colors it by the label text.
                        QuickActionItem(android.R.drawable.ic_menu_save, "导出记录", onHistoryClick)
                        QuickActionItem(android.R.drawable.ic_menu_gallery, "Q版记录", onLikesClick)
                        QuickActionItem(android.R.drawable.ic_menu_agenda, "我的收藏", onFavoritesClick)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // The menu card: the fragment's entries with the first commit's 帮助与支持,
                    // 关于应用 and 退出登录 beside them. Every entry but the task center, which
                    // needs AppRuntimeConfig.taskCenterEnabled, is always there; only the last has
                    // no divider.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = paletteAmber),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                        border = BorderStroke(1.dp, dividerTint.copy(alpha = 0.58f))
                    ) {
                        Column(modifier = Modifier.padding(vertical = 10.dp)) {
                            ProfileMenuItem(R.drawable.ic_menu_my_posts, "我的发布", onClick = onWorksRecordsClick)
                            ProfileMenuItem(R.drawable.ic_menu_free_membership, "免费领会员", onClick = onWallClick)
                            if (AppRuntimeConfig.taskCenterEnabled) {
                                ProfileMenuItem(R.drawable.ic_menu_task_center, "任务中心", onClick = onAudioLibraryClick)
                            }
                            // The caller's parameter decides where each title leads:
                            // onSettingsClick sits behind "品牌色卡" and onLanguageClick behind "音效库",
                            // so callers must wire them by these titles.
                            ProfileMenuItem(R.drawable.ic_menu_brand_color_card, "品牌色卡", onClick = onSettingsClick)
                            ProfileMenuItem(R.drawable.ic_menu_sound_library, "音效库", onClick = onLanguageClick)
                            ProfileMenuItem(R.drawable.ic_menu_message_center, "消息中心", onClick = onMessageCenterClick)
                            ProfileMenuItem(R.drawable.ic_menu_report_records, "举报记录", onClick = onReportClick)
                            ProfileMenuItem(R.drawable.ic_menu_contact_support, "联系客服", onClick = onContactSupportClick)
                            ProfileMenuItem(android.R.drawable.ic_menu_help, "帮助与支持", onClick = onSupportClick)
                            ProfileMenuItem(R.drawable.ic_menu_about, "关于我们", onClick = onAboutClick)
                            ProfileMenuItem(android.R.drawable.ic_menu_preferences, "关于应用", onClick = onAboutAppClick)
                            ProfileMenuItem(R.drawable.ic_menu_feedback, "意见反馈", onClick = onFeedbackClick)
                            // Passing showDivider = false here is what leaves the last entry
                            // without a divider line.
                            ProfileMenuItem(android.R.drawable.ic_lock_power_off, "退出登录", showDivider = false, onClick = onLogoutClick)
                        }
                    }
                    // This full-width "返回" button at the end of the scrolled column is how the
                    // menu calls onBack.
                    TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("返回") }
                }
            }
        }
    }

    // The dialog is outside the page if/else, so it can show over the menu or over a sub-page,
    // though only the export list sets pendingDelete.
    val pending = pendingDelete.value
    val pendingTitle = pending?.title
    // Built on every recomposition. With no pending record the title part is empty, but the dialog
    // is hidden then.
    val deleteMessage = "确认删除「" + (pendingTitle ?: "") +
            "」？删除后仅移除记录列表，本地已导出的文件不会一并删除。"
    // ConfirmDialog is always called here, and the visibility flag passed first decides whether it
    // shows.
    ConfirmDialog(
        pendingDelete.value != null,
        "删除导出记录",
        deleteMessage,
        "删除",
        confirmColor = Color.Red,
        onConfirm = {
            val record = pendingDelete.value
            pendingDelete.value = null
            if (record != null) {
                // The delete runs in this composition's scope and removes only the database row by
                // id.
                scope.launch { AppDatabase.getDatabase(context).dao().deleteExportRecordById(record.id) }
            }
        },
        onDismiss = { pendingDelete.value = null }
    )

    if (showEmptyDialog.value) {
        AlertDialog(
            onDismissRequest = { showEmptyDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showEmptyDialog.value = false }) {
                    Text("确定", color = reportRecordsAccent)
                }
            },
            title = { Text("提示", fontWeight = FontWeight.Bold) },
            text = { Text("暂无历史数据") }
        )
    }
}

@Composable
fun ProfileUserItemCard(
    data: ProfileUserItem,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(data.avatarBg.toULong())),
                contentAlignment = Alignment.Center
            ) {
                Text(data.avatarLetter, color = Color.White, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(data.name, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text(
                    data.signature,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Shows the raw follower count with no grouping or abbreviation, for example 15420.
            Text("${data.followersCount}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun QuickActionItem(
    icon: Int,
    title: String,
    onClick: () -> Unit
) {
    // Two title-keyed tables choose the border accent and the tile background. Titles other than
    // "导出记录" and "Q版记录", such as "我的收藏", get defaultAccent and a light pink tile.
    val accent = when (title) {
        "导出记录" -> Color(0xFFFF5B86)
        "Q版记录" -> Color(0xFFE05AD7)
        else -> defaultAccent
    }
    val background = when (title) {
        "导出记录" -> Color(0xFFFFF3D9)
        "Q版记录" -> Color(0xFFF3E9FF)
        else -> Color(0xFFFFEBF0)
    }

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(background)
                .border(1.dp, accent.copy(alpha = 0.12f), RoundedCornerShape(18.dp)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = title,
                modifier = Modifier.size(27.dp)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = title, color = mutedText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun ReportRecordsScreen(
    vm: EditorViewModel,
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val records = remember { mutableStateOf<List<ReportRecord>>(emptyList()) }
    // Starts true, so the spinner shows on the first frame, before the effect has started loading.
    val isLoading = remember { mutableStateOf(true) }

    // Runs once per entry into composition. The finally clears the spinner even when reportRecords
    // throws or the effect is cancelled.
    LaunchedEffect(Unit) {
        isLoading.value = true
        try {
            records.value = UserProfileStore.reportRecords(context)
        } finally {
            isLoading.value = false
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = { ScreenTopBar("举报记录", onBack) }
    ) { padding ->
        if (isLoading.value) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (records.value.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("暂无举报记录", fontSize = 12.sp, color = mutedText)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(records.value) { record ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(record.title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            Text(record.status, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SavedWorkItemCard(
    item: SavedWorkItem,
    isArchiveMode: Boolean,
    isChecked: Boolean = false,
    isSelectMode: Boolean,
    onClick: () -> Unit,
    onCheckChange: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = if (isSelectMode) onCheckChange else onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isSelectMode) {
                // The checkbox ignores the new Boolean it receives and calls onCheckChange, so the
                // caller owns the toggle and passes the result back as isChecked.
                Checkbox(checked = isChecked, onCheckedChange = { onCheckChange() })
            }
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(item.accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Text(item.emoji, fontSize = 24.sp)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(item.title, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    item.description,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Shows a square grid from the single size, for example 32 and 1024 become "32×32
                // · 1024".
                Text("${item.gridSize}×${item.gridSize} · ${item.beadCount}", fontSize = 11.sp, color = mutedText)
            }
            if (isArchiveMode) {
                Text(item.author, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

fun copyFeedbackImage(context: Context, uri: Uri, index: Int): File {
    // getType can return null, and then the MIME string is empty, which falls to the jpg branch.
    val mimeType = context.contentResolver.getType(uri) ?: ""
    // The checks run in order and look for substrings: "image/png" gives png, "image/webp" gives
    // webp, and anything else, including gif or an unknown type, is saved with a .jpg extension.
    val extension = when {
        mimeType.contains("png", ignoreCase = true) -> "png"
        mimeType.contains("webp", ignoreCase = true) -> "webp"
        else -> "jpg"
    }
    val destDir = AppPrivateDirectories.feedbackImages(context)
    // Millisecond time plus the caller's index keeps names apart when several images are copied
    // within the same millisecond.
    val filename = "feedback_${System.currentTimeMillis()}_$index.$extension"
    val dest = File(destDir, filename)

    // use closes both streams even if copyTo throws. A null input stream makes error throw
    // IllegalStateException, and any exception goes to the caller.
    context.contentResolver.openInputStream(uri)?.use { input ->
        dest.outputStream().use { output ->
            input.copyTo(output)
        }
    } ?: error("feedback image read failed")

    // The file sits in the directory from AppPrivateDirectories.feedbackImages; this function
    // never deletes it.
    return dest
}

fun classifyFeedbackType(type: String): String {
    // The first matching branch wins, so the order decides the result. For the four chips on
    // FeedbackScreen: "功能意见" matches nothing and gives "feature", "色号纠错" gives "bug", "关于Plus"
    // gives "account", and "其他反馈" gives "other".
    return when {
        type.contains("色号") || type.contains("纠错") || type.contains("bug", ignoreCase = true) -> "bug"
        type.contains("Plus", ignoreCase = true) || type.contains("账号") || type.contains("VIP", ignoreCase = true) -> "account"
        // No chip label on FeedbackScreen contains "体验", so only other callers can get
        // "experience".
        type.contains("体验") -> "experience"
        type.contains("其他") -> "other"
        else -> "feature"
    }
}

fun feedbackTypeCode(tab: Int): Int? {
    // Maps indexes 1 to 4 to the codes 2, 4, 5 and 6. Index 0 and anything outside that range give
    // null.
    return when (tab) {
        1 -> 2
        2 -> 4
        3 -> 5
        4 -> 6
        else -> null
    }
}

fun workDataToItem(data: WorkData): SavedWorkItem {
    // The order of this list fixes which color each id remainder picks.
    val colors = listOf(ThemeColors.primary, ThemeColors.secondary(), ThemeColors.tertiary(), ThemeColors.accent)
    // Rotates the accent through the four theme colors by id. For example, id 10 gives 10 % 4 = 2,
    // which is ThemeColors.tertiary(). This relies on a non-negative id, because Kotlin's % keeps the sign
    // of the dividend.
    val color = colors[(data.id % colors.size).toInt()]
    // Rows win over columns, and a value of 0 or less counts as missing: rows 0 with 48 columns
    // gives 48, and no pattern at all gives 32.
    val gridSize = data.pattern?.gridRows?.takeIf { it > 0 }
        ?: data.pattern?.gridColumns?.takeIf { it > 0 }
        ?: 32
    // ifBlank also catches whitespace-only titles.
    val title = data.title.ifBlank { "未命名作品" }
    var description = data.description
    // The description falls back first to tags and then to the fixed "拼豆作品", so the card never
    // shows an empty second line.
    if (description.isBlank()) {
        description = data.tags
        if (description.isBlank()) {
            description = "拼豆作品"
        }
    }
    // Author, color code, color name and emoji are fixed placeholders here; only id, title,
    // description, grid size, bead count, color and cover URL come from the data.
    return SavedWorkItem(
        data.id.toString(),
        title,
        description,
        "拼豆用户",
        gridSize,
        data.beadCount,
        "H01",
        "默认色",
        "\u25c6",
        color,
        data.coverUrl
    )
}

fun openAttachment(context: Context, record: ExportRecordItem) {
    val path = record.filePath
    val format = record.type.uppercase(Locale.ROOT)
    val isPdf = format == "PDF"
    val mimeType = if (isPdf) "application/pdf" else "image/*"
    // A blank path stops here with a type-specific toast, before any URI is built.
    if (path.isBlank()) {
        Toast.makeText(context, if (isPdf) "未找到 PDF 文件" else "未找到图片文件", Toast.LENGTH_SHORT).show()
        return
    }
    val uri = runCatching {
        if (!path.startsWith("content://")) {
            val file = File(path.removePrefix("file://"))
            if (!file.exists()) {
                // Thrown inside runCatching, so a missing file becomes a null URI and the
                // "文件不存在或已被移动" toast.
                throw IllegalStateException("missing")
            }
            // Another app may not be handed a file:// URI, so the file goes out through the provider.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.parse(path)
        }
    }.getOrNull()
    if (uri == null) {
        Toast.makeText(context, "文件不存在或已被移动", Toast.LENGTH_SHORT).show()
        return
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, mimeType)
    // The read grant lets the chosen viewer open the content URI. NEW_TASK lets the start succeed
    // when the context is not an Activity.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val opened = runCatching {
        // The chooser shows every app that accepts the intent. runCatching catches a failed start,
        // and the toast below reports it.
        context.startActivity(Intent.createChooser(intent, if (isPdf) "打开 PDF" else "查看图片"))
    }
    if (opened.isFailure) {
        Toast.makeText(context, "未找到可用的打开方式", Toast.LENGTH_SHORT).show()
    }
}

fun normalizeDate(value: String): String {
    // Trims, turns slashes into dashes and keeps at most 10 characters, so "2001/02/03 10:00"
    // becomes "2001-02-03".
    val date = value.trim().replace("/", "-").take(10)
    val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
    // The whole string must be exactly four, two and two digits, so "1995-7-3" gives "". Digit
    // ranges are not checked, and "2023-13-45" is returned unchanged.
    return if (pattern.matcher(date).matches()) date else ""
}
