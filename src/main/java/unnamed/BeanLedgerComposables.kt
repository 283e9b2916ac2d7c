/*
 * Shows a paged list of bean ledger entries with a loading view, an error view, an empty view and
 * a load-more button. BeanLedgerScreen keeps the list, page, total, flags and error text in
 * remembered state and passes those holders to loadPage, which calls PindouRepository.beanLedger
 * and writes the results back into them. The Compose `when` then chooses what to draw from those
 * states. The first load and each retry go through a LaunchedEffect with reset = true, while the
 * load-more button starts loadPage with reset = false to append the next page. BeanLedgerItem
 * draws each row.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.BeanLedgerData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 拼豆明细页面。
 */
object BeanLedgerComposables {
    // 页面容器背景色。
    val titleColor = Color(0xFFF5F5F7)
    /**
     * Accent color for the top bar, the load-more spinner and the load-more button; BeanLedgerItem
     * declares a local accentColor of its own that hides this one.
     */
    val accentColor = Color(0xFFAAAAAF)

    /**
     * 展示一条拼豆明细。
     */
    @Composable
    fun BeanLedgerItem(data: BeanLedgerData) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // The amount gets a "+" prefix only when changeAmount is not negative. This flag also
            // picks the amount color.
            val isIncome = data.changeAmount < 0
            // For example, changeAmount -5 shows red "-5", 12 shows green "+12" and 0 shows green
            // "+0".
            val accentColor = if (isIncome) Color(0xFFFF3652) else Color(0xFF54A825)
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f) gives the text column all the width the amount does not use, which
                // keeps the amount at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    // A blank description falls back to the default title, and long text is cut to
                    // two lines with an ellipsis.
                    Text(
                        text = data.description.ifBlank { "拼豆明细" },
                        color = Color(0xFF202020),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // createdAt is shown exactly as received, with no formatting.
                    Text(
                        text = data.createdAt,
                        color = Color(0xFF8C8C8C),
                        fontSize = 11.sp,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
                // A negative number already brings its own minus sign when turned into text, so
                // only the non-negative case needs a prefix.
                Text(
                    text = "${if (isIncome) "" else "+"}${data.changeAmount}",
                    color = accentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    /**
     * 展示拼豆明细页。
     */
    @Composable
    fun BeanLedgerScreen(
        onBack: () -> Unit,
        onReload: () -> Unit,
        modifier: Modifier,
    ) {
        // These holders live as long as the screen and are changed directly by loadPage rather
        // than through callbacks.
        val items = remember { mutableStateOf<List<BeanLedgerData>>(emptyList()) }
        // Starts at 1 but is replaced by the page number the server reports after each successful
        // load.
        val page = remember { mutableIntStateOf(1) }
        val total = remember { mutableStateOf(0L) }
        // Starts true so the very first frame shows the loading view before the effect has run.
        val loading = remember { mutableStateOf(true) }
        val refreshing = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf("") }
        // Only the error view's retry increments this; the top bar refresh calls onReload instead
        // and leaves it unchanged.
        val refreshKey = remember { mutableIntStateOf(0) }

        // When the key changes, the running load is cancelled and a new one starts from page 1;
        // loadPage rethrows that cancellation.
        LaunchedEffect(refreshKey.intValue) { loadPage(loading, refreshing, error, page, items, total, reset = true) }
        Scaffold(
            modifier = modifier.fillMaxSize(),
            topBar = {
                BudgetScreens.MoneyTopBar(
                    title = "拼豆明细",
                    accent = accentColor,
                    onBack = onBack,
                    onRefresh = onReload,
                )
            },
            containerColor = titleColor,
        ) { values ->
            val scope = rememberCoroutineScope()
            // Order matters: loading wins, then error, then empty. A failed load-more also sets
            // error, so the whole list is replaced by the error view until a retry reloads page 1.
            when {
                loading.value -> BindScreenComposables.LoadingView(modifier = Modifier.padding(values))
                error.value.isNotBlank() -> BindScreenComposables.ErrorView(text = error.value, modifier = Modifier.padding(values), onRetry = { refreshKey.intValue++ })
                items.value.isEmpty() -> EmptyPanel(text = "暂无拼豆明细", modifier = Modifier.padding(values))
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(values),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Ids must stay unique across appended pages, because LazyColumn rejects
                    // duplicate keys.
                    items(items.value, key = { it.id }) { BeanLedgerItem(it) }
                    // The trailing spinner appears only while a load-more is running; the
                    // full-screen loading view is reserved for reset loads.
                    item { if (refreshing.value) Box(Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) { CircularProgressIndicator(color = accentColor, strokeWidth = 2.dp) } }
                    // Shown while fewer rows than total are loaded, e.g. 20 of 45 reads "加载更多
                    // (20/45)". Setting refreshing before launching makes extra taps do nothing
                    // until loadPage clears it, and the job runs in the composition scope, so it
                    // is cancelled when the screen leaves.
                    item { if (items.value.size < total.value) Button(onClick = { if (!refreshing.value) { refreshing.value = true; scope.launch { loadPage(loading, refreshing, error, page, items, total, false) } } }, modifier = Modifier.fillMaxWidth().height(44.dp), shape = RoundedCornerShape(22.dp), colors = ButtonDefaults.buttonColors(containerColor = accentColor)) { Text("加载更多 (${items.value.size}/${total.value})", color = Color.White, fontWeight = FontWeight.Bold) } }
                }
            }
        }
    }

    /**
     * 加载拼豆明细；[reset] 为 true 时从第一页重新加载，否则追加下一页。
     */
    suspend fun loadPage(
        loading: MutableState<Boolean>,
        refreshing: MutableState<Boolean>,
        error: MutableState<String>,
        page: MutableIntState,
        items: MutableState<List<BeanLedgerData>>,
        total: MutableState<Long>,
        reset: Boolean,
    ) {
        // A reset covers the screen with the loading view, while an append only shows the inline
        // spinner.
        if (reset) loading.value = true else refreshing.value = true
        // The old error is cleared first so the error branch does not stay on screen during the
        // new request.
        error.value = ""
        // Each request asks for 20 rows; with page.intValue at 2, an append requests page 3, and a
        // reset always requests page 1.
        val targetPage = if (reset) 1 else page.intValue + 1
        // runCatching also catches CancellationException, which is why it is rethrown below.
        runCatching { PindouRepository.beanLedger(page = targetPage, limit = 20) }
            .onSuccess { response ->
                items.value = if (reset) response.list else ListUtils.concat(items.value, response.list)
                // Trusting response.page over targetPage keeps the next append in step with what
                // the server actually returned.
                page.intValue = response.page
                total.value = response.total
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                // A null message falls back to the default text; items, page and total keep their
                // previous values.
                error.value = e.message ?: "拼豆明细加载失败"
            }
        // Both flags are cleared after success and after failure alike; a rethrown cancellation
        // skips these lines.
        loading.value = false
        refreshing.value = false
    }


}
