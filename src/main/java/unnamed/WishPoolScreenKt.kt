/*
 * Shows a paged feed of wishes with support chips, a pin button on some of the signed-in author's
 * wishes, and a dialog that leads on to pinning. WishPoolScreen seeds its list, page and total
 * from the shared EditorState cache. It loads page 1 through loadWishPage only when that cache has
 * not been filled, and it loads the next page when the last visible row reaches the end of a list
 * shorter than the total. Each WishFeedRow works on its own copy of a wish and reports changes
 * through onResult, which rewrites the matching entry in the screen's list and in the cache. Every
 * successful load is written back into EditorState, so a later visit starts from the same data.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishData
import kotlin.coroutines.cancellation.CancellationException

const val DEFAULT_PAGE = 0

/**
 * Light tint behind each row's support chip and its small status tag.
 */
private val EmptyTint = Color(0xFFFFEEF3)
private val MutedTextColor = Color(0xFF302A2D)

/**
 * Fixed 180dp block with the launcher artwork above a caller-supplied message, used as the single
 * list entry when there is nothing to show.
 */
@Composable
fun EmptyWishState(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth().height(180.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_launcher_foreground),
            contentDescription = null,
            modifier = Modifier.size(62.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = text, color = ThemeColors.secondaryText, fontSize = 13.sp)
    }
}

/**
 * Draws one wish as avatar, name line, content, optional image, date and actions, and passes the
 * changed wish out through onResult.
 */
@Composable
private fun WishFeedRow(
    data: WishData,
    onClick: () -> Unit,
    onResult: (WishData) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The local copy is rebuilt from data whenever the id, support flag, support count or pin flag
    // changes, so updates from the parent list win; a change to any other field alone keeps the
    // old copy.
    val item = remember(data.id, data.isSupported, data.supportCount, data.isPinned) { mutableStateOf(data) }
    // Keyed by id only, so a row keeps this flag across support or pin updates; while it is true
    // the support chip ignores clicks.
    val deleting = remember(data.id) { mutableStateOf(false) }
    val currentUser = AppMmkvStore.getCurrentUser()
    // isAuthor is false whenever AppMmkvStore.getCurrentUser() returns null, which hides the pin
    // button for signed-out users.
    val isAuthor = currentUser != null && item.value.userId == currentUser.id
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 17.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null or blank avatar URL falls back to the local user drawable, and the same drawable
        // covers the loading and error states.
        AsyncImage(
            model = item.value.author?.avatarUrl?.takeIf { it.isNotBlank() } ?: R.drawable.ic_user,
            contentDescription = "用户头像",
            modifier = Modifier.size(48.dp).clip(CircleShape),
            placeholder = painterResource(R.drawable.ic_user),
            error = painterResource(R.drawable.ic_user),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null or blank nickname falls back to a fixed name, and any name is cut to its
                // first six characters, so an eight-character nickname shows only six.
                Text(
                    text = (item.value.author?.nickname?.takeIf { it.isNotBlank() } ?: "拼豆友").take(6),
                    color = MutedTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                if (item.value.isPinned) {
                    Text(
                        text = "已置顶",
                        modifier = Modifier.padding(start = 8.dp).roundedBackground(10f, ThemeColors.primary()).padding(horizontal = 8.dp, vertical = 3.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "待实现",
                    modifier = Modifier.background(EmptyTint, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 3.dp),
                    color = ThemeColors.primary(),
                    fontSize = 10.sp,
                )
            }
            Text(text = item.value.content, color = MutedTextColor, fontSize = 15.sp, lineHeight = 22.sp)
            // The reference image is drawn only for a non-blank URL, capped at 230dp wide and
            // fixed at 132dp high.
            if (item.value.imageUrl.isNotBlank()) {
                AsyncImage(
                    model = item.value.imageUrl,
                    contentDescription = "愿望参考图",
                    modifier = Modifier.height(132.dp).widthIn(max = 230.dp).roundedClip(14f),
                    contentScale = ContentScale.Fit,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The date comes from formatDate, which shows a month/day label or the raw string
                // when it is shorter than ten characters.
                Text(text = formatDate(item.value.createdAt), color = ThemeColors.secondaryText, fontSize = 11.sp)
                Spacer(modifier = Modifier.weight(1f))
                // The pin button appears only for the signed-in author, status 1, and an unpinned wish.
                val canDelete = isAuthor && item.value.status == 1 && !item.value.isPinned
                // The chip's click handler is built from the row's scope, local copy, busy flag,
                // result callback and context, so the thumb icon and count below follow whatever
                // the handler writes into item.
                Row(
                    modifier =
                        Modifier.clip(RoundedCornerShape(18.dp))
                            .background(EmptyTint)
                            .clickable(enabled = !deleting.value, onClick = AgreeOrSupportAction(scope, item, deleting, onResult, context))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = if (item.value.isSupported) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
                        contentDescription = "支持",
                        modifier = Modifier.size(18.dp),
                        tint = ThemeColors.primary(),
                    )
                    Text(text = item.value.supportCount.toString(), color = ThemeColors.primary(), fontSize = 12.sp)
                }
                if (canDelete) {
                    // The pin handler also receives onClick, which in WishPoolScreen opens the pin
                    // confirmation dialog.
                    TextButton(onClick = PinWishAction(onClick, scope, deleting, item, onResult, context)) {
                        Icon(Icons.Filled.PushPin, null, modifier = Modifier.size(16.dp))
                        Text("置顶", fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

@Composable
fun WishPoolScreen(
    onBack: () -> Unit,
    onMyWishes: () -> Unit,
    onPublish: () -> Unit,
    onConfirmDialog: () -> Unit,
    modifier: Modifier,
    onRealizedWishes: () -> Unit = {},
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // List, page and total start from the EditorState cache, and loading starts false when the
    // cache is already filled, so a return visit shows the cached list at once with no empty
    // state.
    val items = remember { mutableStateOf(EditorState.cachedWishes) }
    val loading = remember { mutableStateOf(!EditorState.cacheLoaded) }
    val loadingMore = remember { mutableStateOf(false) }
    val page = remember { mutableIntStateOf(EditorState.cachedPage) }
    val total = remember { mutableLongStateOf(EditorState.cachedTotal) }
    val showDialog = remember { mutableStateOf(false) }
    // Reading the shared counter during composition subscribes the screen to it; each change
    // restarts the effect below, which copies the cache back into local state.
    val refreshVersion = EditorState.refreshVersion.intValue
    // The Unit key runs this once per entry into composition, and only when no earlier load has
    // filled the cache.
    LaunchedEffect(Unit) {
        if (!EditorState.cacheLoaded) {
            // Loads page 1 with 20 items, and replace is false, so the result becomes the whole
            // list rather than being merged.
            loadWishPage(loadingMore, loading, 1, items, page, total, context, 20, false)
        }
    }
    // Picks up the shared cache whenever the refresh version changes.
    LaunchedEffect(refreshVersion) {
        items.value = EditorState.cachedWishes
        page.intValue = EditorState.cachedPage
        total.longValue = EditorState.cachedTotal
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = "愿望池",
                    modifier = Modifier.weight(1f),
                    color = MutedTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                TextButton(onClick = onRealizedWishes) {
                    Text(text = "已实现", color = ThemeColors.primary())
                }
                TextButton(onClick = onMyWishes) {
                    Text(text = "我的愿望", color = ThemeColors.primary())
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onPublish) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        },
        containerColor = ThemeColors.pageBackground,
    ) { innerPadding ->
        val reachedEnd = remember {
            // With 20 items, a total of 45 and the last visible index at 19, this is true; once
            // the list reaches 45 items it stays false. An empty list with a positive total is
            // also true, because index 0 is at least size minus one.
            derivedStateOf {
                val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                lastVisible >= items.value.size - 1 && items.value.size < total.longValue
            }
        }
        // The effect restarts only when the boolean flips, so reaching the end triggers one
        // request until the value drops and rises again.
        LaunchedEffect(reachedEnd.value) {
            if (reachedEnd.value && !loading.value && !loadingMore.value) {
                // Skipped while any load is running; it asks for the page after the last one
                // loaded and sets replace to true, so new rows are merged into the existing list.
                loadWishPage(loadingMore, loading, page.intValue + 1, items, page, total, context, 20, true)
            }
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 16.dp),
        ) {
            // The empty message appears only after loading ends, so it does not flash during the
            // first request.
            if (items.value.isEmpty() && !loading.value) {
                item { EmptyWishState("还没有愿望") }
            }
            // Rows are keyed by id, which must be unique within the list; the merge path in
            // loadWishPage removes duplicate ids. The onResult lambda replaces only the entry
            // whose id matches and stores the new list in the cache.
            items(items.value, key = { it.id }) { wish ->
                WishFeedRow(
                    data = wish,
                    onClick = { showDialog.value = true },
                    onResult = { updated ->
                        items.value = items.value.map { if (it.id == updated.id) updated else it }
                        // The cache holds the updated list, so the pool shown again after a wish is
                        // posted keeps the new support counts.
                        EditorState.cachedWishes = items.value
                    },
                )
            }
        }
    }
    // Confirming closes the dialog before calling onConfirmDialog, while dismissing or cancelling
    // only closes it.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDialog.value = false
                        onConfirmDialog()
                    },
                ) {
                    Text(text = "确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(text = "取消")
                }
            },
            title = { Text("置顶愿望") },
            text = { Text("置顶后愿望会展示在更靠前的位置，是否前往置顶？") },
        )
    }
}

// When [replace] is true the loaded page is merged into the current list, otherwise it replaces it.
private suspend fun loadWishPage(
    loadingState: MutableState<Boolean>,
    loadingMoreState: MutableState<Boolean>,
    page: Int,
    itemsState: MutableState<List<WishData>>,
    pageState: MutableIntState,
    totalState: MutableLongState,
    context: Context,
    pageSize: Int,
    replace: Boolean,
) {
    // Exactly one of the two flags is raised, depending on replace, and both are cleared at the
    // end.
    if (replace) loadingState.value = true else loadingMoreState.value = true
    // runCatching also catches coroutine cancellation. The first failure handler clears both flags
    // and rethrows it, so cancellation still propagates and no toast is shown; any other failure
    // shows a short toast and leaves the list, page and total as they were.
    runCatching { PindouRepository.wishes(page, pageSize) }
        .onSuccess { data ->
            val merged = if (replace) {
                (itemsState.value + data.list).distinctBy { it.id }
            } else {
                // On this path the fetched page replaces the current list.
                data.list
            }
            // Both paths pass through EditorState.sortWishes before the list is shown or cached.
            itemsState.value = EditorState.sortWishes(merged)
            pageState.intValue = data.page
            totalState.longValue = data.total
            // The cache is written after local state and marked loaded, so the first-load effect
            // is skipped on later visits and the refresh effect reads these same values.
            EditorState.cachedWishes = itemsState.value
            EditorState.cachedPage = pageState.intValue
            EditorState.cachedTotal = totalState.longValue
            EditorState.cacheLoaded = true
        }
        .onFailure { if (it is CancellationException) { loadingMoreState.value = false; loadingState.value = false; throw it } }
        .onFailure { Toast.makeText(context, "愿望加载失败，请稍后重试", Toast.LENGTH_SHORT).show() }
    // Both flags are cleared after success or ordinary failure; on cancellation they were already
    // cleared before the rethrow.
    loadingMoreState.value = false
    loadingState.value = false
}

/**
 * Strings shorter than ten characters come back unchanged; otherwise characters 5 to 9 are kept
 * and the dash becomes a month marker, so a YYYY-MM-DD prefix becomes MM月DD日.
 */
fun formatDate(value: String): String {
    if (value.length < 10) return value
    return value.substring(5, 10).replace("-", "月") + "日"
}
