/*
 * Compose screens for two paged wish lists: the user's own wishes, with status pills and a pin
 * action, and wishes already realized, whose rows can open the linked work. Each screen seeds its
 * list from an in-memory cache (GlobalSettings or RealizedWishSettings). A LaunchedEffect then
 * reloads page 1 through loadMyWishes or loadRealizedWishes, which write results to both the
 * screen's MutableState and the cache. WishListBody serves both screens: it shows a spinner, empty
 * text or the list, and its footer asks for the next page while fewer items are held than the
 * reported total. The loaders set and clear the refreshing and loading-more flags that the body
 * reads.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.lanbevik.pindou.success.network.RealizedWishData
import com.lanbevik.pindou.success.network.WishData

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

private val accentColor = Color(0xFFF1E8EC)

/**
 * Cached items keep showing while page 1 reloads. The next page is requested as the cached page
 * number plus one, so every successful load must update the cache for paging to advance.
 */
@Composable
fun MyWishRecordsScreen(
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The cast takes whatever list GlobalSettings.items holds as WishData; loadMyWishes stores its
    // WishData lists there.
    @Suppress("UNCHECKED_CAST")
    val wishes = remember { mutableStateOf(GlobalSettings.items as List<WishData>) }
    // A cache already filled by an earlier successful load (enabled is true) starts with refreshing
    // off, so its items show at once. Page 1 is still reloaded below.
    val refreshing = remember { mutableStateOf(GlobalSettings.enabled.not()) }
    // Kept separate from refreshing so that WishListBody can keep the list on screen and show a
    // footer spinner while a further page loads.
    val loadingMore = remember { mutableStateOf(false) }

    // Set by the pin button for users who are not VIP; it drives the AlertDialog after the
    // Scaffold.
    val confirmDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition. append=false
    // replaces both the list and the cache with page 1 alone, dropping any later pages fetched
    // earlier.
    LaunchedEffect(Unit) {
        loadMyWishes(loadingMore, refreshing, wishes, context, 1, false)
    }

    // GlobalSettings.timestamp is passed as the total that WishListBody compares with the item
    // count, and GlobalSettings.counter + 1 is the next page to load; loadMyWishes sets both from
    // the response.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onBack,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = ThemeColors.textSecondary
                    )
                ) { Text("返回") }
                // The two equal-weight spacers center the title in the space to the right of the
                // back button, not across the whole bar.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "我的愿望",
                    style = androidx.compose.material3.MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        },
        containerColor = ThemeColors.background
    ) { innerPadding ->
        WishListBody(
            items = wishes.value,
            isRefreshing = refreshing.value,
            isLoadingMore = loadingMore.value,
            total = GlobalSettings.timestamp,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            emptyText = "你还没有发布愿望",
            itemKey = { it.id },
            itemContent = { item ->
                MyWishRow(
                    data = item,
                    onNudge = {
                        // Pinning is for VIP users; anyone else gets the 置顶愿望 dialog.
                        val currentUser = AppMmkvStore.getCurrentUser()
                        if (currentUser != null && currentUser.isVip) {
                            scope.launch { SuspendActionTask().pinWish(context, item, wishes) }
                        } else {
                            confirmDialog.value = true
                        }
                    }
                )
            },
            onLoadMore = { scope.launch { loadMyWishes(loadingMore, refreshing, wishes, context, GlobalSettings.counter + 1, true) } }
        )
    }

    // The dialog stores only its own visibility; confirming closes it first and then hands
    // navigation to onConfirm.
    if (confirmDialog.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { confirmDialog.value = false },
            title = { Text("置顶愿望") },
            text = { Text("置顶后愿望会展示在更靠前的位置，是否前往置顶？") },
            confirmButton = {
                TextButton(onClick = { confirmDialog.value = false; onConfirm() }) {
                    Text("确定", color = ThemeColors.primary)
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmDialog.value = false }) { Text("取消") }
            }
        )
    }
}

/**
 * A status below 2 shows the pin area: a pinned wish gets the 已置顶 pill (status 9 in StatusPill)
 * and an unpinned one gets a 置顶 button that calls onNudge. Realized (2) or removed (3) wishes show
 * only their status pill.
 */
@Composable
fun MyWishRow(
    data: WishData,
    onNudge: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        Text(
            text = data.content,
            fontSize = 15.sp
        )
        // The image block is added only for a non-blank URL, so wishes without a picture keep the
        // row compact.
        if (data.imageUrl.isNotBlank()) {
            WishImage(data.imageUrl)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.ThumbUp,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.primary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = data.supportCount.toString(),
                fontSize = 12.sp,
                color = ThemeColors.textSecondary
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = formatDate(data.createdAt),
                fontSize = 12.sp,
                color = ThemeColors.textSecondary
            )
            // The weighted spacer pushes the status pill and the pin control to the right edge of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            StatusPill(status = data.status)
            if (data.status < 2) {
                Spacer(modifier = Modifier.width(8.dp))
                if (data.isPinned) StatusPill(status = 9)
                else {
                    TextButton(
                        onClick = onNudge,
                        contentPadding = PaddingValues(horizontal = 7.dp)
                    ) {
                        Text("置顶", fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * Maps a status code to a label and a color: 2 is realized, 3 removed, 9 pinned, and any other
 * value, including 0 and 1, shows as pending. The text is drawn in that color over a rounded
 * background of the same color at 10% alpha.
 */
@Composable
fun StatusPill(status: Int) {
    val (label, color) = when (status) {
        2 -> "已实现" to ThemeColors.primary
        3 -> "已下架" to Color.Gray
        9 -> "已置顶" to Color(0xFFE89B22)
        else -> "待实现" to Color(0xFF8B7A80)
    }

    Text(
        text = label,
        modifier = Modifier
            .background(
                color = color.copy(alpha = 0.1f),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp),
        fontSize = 11.sp,
        color = color
    )
}

/**
 * Uses the same load pattern as MyWishRecordsScreen, with RealizedWishSettings as the cache: total
 * and page drive paging. It takes a modifier so it can sit inside the Scaffold padding of
 * RealizedWishesScreen.
 */
@Composable
fun RealizedWishesTab(
    onWishClick: (RealizedWishData) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val wishes = remember { mutableStateOf(RealizedWishSettings.items) }
    // dirty is true after any successful load, so a returning user sees the cached rows without
    // the full-screen spinner while page 1 reloads.
    val refreshing = remember { mutableStateOf(RealizedWishSettings.dirty.not()) }
    val loadingMore = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        loadRealizedWishes(loadingMore, refreshing, wishes, context, 1, false)
    }

    WishListBody(
        items = wishes.value,
        isRefreshing = refreshing.value,
        isLoadingMore = loadingMore.value,
        total = RealizedWishSettings.total,
        modifier = modifier.fillMaxSize(),
        emptyText = "还没有已实现的愿望",
        itemKey = { it.id },
        itemContent = { item ->
            RealizedWishRow(
                data = item,
                onWishClick = onWishClick
            )
        },
        onLoadMore = { scope.launch { loadRealizedWishes(loadingMore, refreshing, wishes, context, RealizedWishSettings.page + 1, true) } }
    )
}

/**
 * A wish navigates only when a positive work id is found: data.workId is used if it is above 0,
 * otherwise work.id if that is above 0. For workId 0 and work.id 57 it opens 57; with neither it
 * does nothing.
 */
@Composable
fun RealizedWishesScreen(
    onBack: () -> Unit,
    openWork: (Long) -> Unit,
    modifier: Modifier
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { HomeStyleTopBar("已实现的愿望", onBack) },
        containerColor = ThemeColors.background
    ) { innerPadding ->
        RealizedWishesTab(
            modifier = Modifier.padding(innerPadding),
            onWishClick = { data ->
                val workId = data.workId.takeIf { it > 0L } ?: data.work?.id?.takeIf { it > 0L }
                if (workId != null) openWork(workId)
            }
        )
    }
}

@Composable
fun RealizedWishRow(
    data: RealizedWishData,
    onWishClick: (RealizedWishData) -> Unit
) {
    val wish = data.wish
    // This is the same id lookup as in RealizedWishesScreen. The row is clickable only when the
    // lookup finds an id, so both copies must change together.
    val workId = data.workId.takeIf { it > 0L } ?: data.work?.id?.takeIf { it > 0L }
    val wishImage = wish?.imageUrl.orEmpty()
    val workImage = data.work?.coverUrl.orEmpty()

    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = workId != null, onClick = { if (workId != null) onWishClick(data) })
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null or blank avatar URL falls back to the bg_home drawable, and a failed image load
        // shows the same drawable.
        AsyncImage(
            model = wish?.author?.avatarUrl?.takeIf { it.isNotBlank() }
                ?: R.drawable.bg_home,
            contentDescription = "头像",
            modifier = Modifier.size(42.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
            error = painterResource(R.drawable.bg_home)
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            // A blank or missing nickname shows 拼豆友; any other nickname is cut to its first six
            // characters.
            Text(
                text = wish?.author?.nickname?.takeIf { it.isNotBlank() }
                    ?.take(6) ?: "拼豆友",
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            // wish may be null, in which case the fixed text 这个愿望已经实现 is shown instead of the
            // content.
            Text(
                text = wish?.content ?: "这个愿望已经实现",
                fontSize = 14.sp
            )
            // Both images get weight 1f, so two images share the width equally and a single one
            // fills it.
            if (wishImage.isNotBlank() || workImage.isNotBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    if (wishImage.isNotBlank()) {
                        RealizedWishImage(
                            label = "愿望参考图",
                            url = wishImage,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    if (workImage.isNotBlank()) {
                        RealizedWishImage(
                            label = "实现作品",
                            url = workImage,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
            // The title line appears only when the work has a non-blank title.
            data.work?.title?.takeIf { it.isNotBlank() }?.let { title ->
                Text(
                    text = "已实现为《$title》",
                    color = ThemeColors.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // createdAt is used first; a blank createdAt falls back to activeDate.
            Text(
                text = formatDate(data.createdAt.ifBlank { data.activeDate }),
                color = ThemeColors.textSecondary,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Shows a caption above a full-width image, 132 dp high and clipped to rounded corners. The
 * caller's modifier carries the weight that sizes it within the row.
 */
@Composable
fun RealizedWishImage(
    label: String,
    url: String,
    contentScale: ContentScale,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = label,
            fontSize = 10.sp,
            color = ThemeColors.textSecondary
        )
        AsyncImage(
            model = url,
            contentDescription = label,
            modifier = Modifier
                .fillMaxWidth()
                .height(132.dp)
                .roundedClip(14f),
            contentScale = contentScale
        )
    }
}

/**
 * Fixed 132 dp height and at most 250 dp width, with Fit scaling so the whole picture stays
 * visible.
 */
@Composable
fun WishImage(url: String) {
    AsyncImage(
        model = url,
        contentDescription = "愿望图片",
        modifier = Modifier
            .height(132.dp)
            .widthIn(max = 250.dp)
            .roundedClip(14f),
        contentScale = ContentScale.Fit
    )
}

/**
 * Generic over the row type; callers supply the key and the row content. The full-screen spinner
 * shows only while refreshing with no items, so cached rows stay visible during a reload. An empty
 * list after a load, or after a failed load, shows emptyText.
 */
@Composable
fun <T> WishListBody(
    items: List<T>,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    total: Long,
    modifier: Modifier,
    emptyText: String,
    itemKey: (T) -> Any,
    itemContent: @Composable (T) -> Unit,
    onLoadMore: () -> Unit
) {
    when {
        isRefreshing && items.isEmpty() -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.primary)
            }
        }
        items.isEmpty() -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                EmptyWishState(emptyText)
            }
        }
        else -> {
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // Keys from itemKey let rows keep their state across appends, so keys must be
                // unique; the loaders remove duplicate ids only when appending.
                items(items, key = itemKey) { item ->
                    itemContent(item)
                }
                // 列表末尾可见且还有未加载的数据时请求下一页
                if (total > items.size) {
                    item {
                        // The footer is composed only when the list scrolls to it, and keying on
                        // items.size runs the request once per list length. A load that adds no
                        // new ids leaves the size unchanged, so the effect does not fire again
                        // while the footer stays composed.
                        LaunchedEffect(items.size) {
                            if (!isLoadingMore) onLoadMore()
                        }
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The footer box keeps its padding when idle, which leaves room for
                            // the spinner.
                            if (isLoadingMore) {
                                CircularProgressIndicator(color = ThemeColors.primary)
                            }
                        }
                    }
                }
            }
        }
    }
}

// 分页加载愿望记录；追加时按 id 去重，成功后同步到内存缓存

suspend fun loadMyWishes(
    isLoadingMore: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    wishes: MutableState<List<WishData>>,
    context: android.content.Context,
    targetPage: Int,
    append: Boolean
) {
    // Only the flag matching the mode is set, but both flags are cleared at the end, so the body's
    // spinners stop after a request succeeds or fails.
    if (append) isLoadingMore.value = true else isRefreshing.value = true
    // 20 items per page. Any exception from the request other than cancellation is turned into a toast.
    runCatching { PindouRepository.myWishes(targetPage, 20) }
        .onSuccess { data ->
            val newList = if (append) (wishes.value + data.list).distinctBy { it.id } else data.list
            // On append, distinctBy keeps the first copy of each id, so rows already shown win
            // over repeats from a shifted page: old [a, b] plus page [b, c] gives [a, b, c].
            wishes.value = newList
            // Writing the cache along with the state lets the next opening of the screen start
            // from these rows. timestamp takes the server total, and counter takes the page just
            // loaded.
            GlobalSettings.items = newList
            GlobalSettings.timestamp = data.total
            GlobalSettings.counter = data.page
            // enabled records that a load has succeeded; MyWishRecordsScreen reads it to skip the
            // initial spinner.
            GlobalSettings.enabled = true
        }
        .onFailure {
            // Cancellation, for example when the screen leaves composition and its scope is
            // cancelled, is rethrown rather than shown as a toast. In that case the flag resets
            // below are skipped.
            if (it is CancellationException) throw it
            Toast.makeText(context, "愿望记录加载失败", Toast.LENGTH_SHORT).show()
        }
    isRefreshing.value = false
    isLoadingMore.value = false
}

/**
 * Mirrors loadMyWishes for realized wishes and writes to RealizedWishSettings, whose dirty flag
 * plays the role of enabled.
 */
suspend fun loadRealizedWishes(
    isLoadingMore: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    wishes: MutableState<List<RealizedWishData>>,
    context: android.content.Context,
    targetPage: Int,
    append: Boolean
) {
    if (append) isLoadingMore.value = true else isRefreshing.value = true
    runCatching { PindouRepository.realizedWishes(targetPage, 20) }
        .onSuccess { data ->
            val newList = if (append) (wishes.value + data.list).distinctBy { it.id } else data.list
            // Appended pages use the same first-copy-wins dedupe by id as loadMyWishes.
            wishes.value = newList
            RealizedWishSettings.items = newList
            RealizedWishSettings.total = data.total
            RealizedWishSettings.page = data.page
            RealizedWishSettings.dirty = true
        }
        .onFailure {
            // Rethrown so that cancellation ends the coroutine without a toast.
            if (it is CancellationException) throw it
            Toast.makeText(context, "已实现愿望加载失败", Toast.LENGTH_SHORT).show()
        }
    // Both flags are cleared whichever mode was used, matching loadMyWishes.
    isRefreshing.value = false
    isLoadingMore.value = false
}
