/*
 * Builds the report screen for one work, plus a card that shows a report target. The screen
 * creates all its state holders and starts a load effect keyed on workId. It hands the same
 * holders to the bottom bar and the content, so edits made in the content are what the bottom bar
 * sees.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.network.WorkData

/**
 * A rounded surface card that passes its possibly null data and its selection flag straight to
 * ReportTargetInfo.
 */
@Composable
fun ReportTargetCard(
    data: WorkData?,
    selected: Boolean,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        content = { ReportTargetInfo(data, selected) }
    )
}

@Composable
fun ReportWorkScreen(
    workId: Long,
    onBack: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // This scope ends when the screen leaves composition, so any work the bottom bar launches with
    // it is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Loaded work and loading flag start over whenever workId changes
    val work = remember(workId) { mutableStateOf<WorkData?>(null) }
    // The list is built again on every recomposition. Its first entry is the default reason, so
    // the order of entries matters.
    var src = listOf(
        "\u4fb5\u72af\u77e5\u8bc6\u4ea7\u6743 / \u76d7\u7528\u4f5c\u54c1\u56fe\u7eb8",
        "\u8272\u60c5\u3001\u4f4e\u4fd7\u4e0e\u6d89\u9ec4\u4e0d\u826f\u8fdd\u89c4\u5185\u5bb9",
        "\u5783\u573e\u5e7f\u544a\u3001\u865a\u5047\u63a8\u5e7f\u4e0e\u5f15\u6d41\u8425\u9500",
        "\u4eba\u8eab\u653b\u51fb\u3001\u7834\u574f\u793e\u533a\u53cb\u597d\u6c1b\u56f4",
        "\u5176\u4ed6\u5371\u5bb3\u62fc\u8c46\u751f\u6001\u7684\u884c\u4e3a"
    )
    // These holders are remembered without a key, so a new workId keeps the earlier reason, text,
    // contact and submitting flag.
    val selectedReportReason = remember { mutableStateOf(src[0]) }
    val reportDescription = remember { mutableStateOf("") }
    val contactInfo = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    // Starts true, so the content and the bottom bar treat the screen as loading until something
    // sets it to false.
    val isLoading = remember(workId) { mutableStateOf(true) }

    // The effect restarts when workId changes, cancelling the previous run. It receives the same
    // isLoading and work holders that the content reads.
    LaunchedEffect(*arrayOf<Any?>(workId), block = ReportEffect(workId, context, isLoading, work))
    // Both the bottom bar and content helpers are rebuilt on each recomposition and invoked at
    // once. The content also receives the Scaffold's inner padding.
    Scaffold(
        modifier = modifier,
        topBar = { HomeStyleTopBar("投诉举报作品", onBack) },
        bottomBar = { ReportBottomBar(
            reportDescription, coroutineScope, workId, context, onBack,
            isSubmitting, isLoading, selectedReportReason, contactInfo
        )() },
        content = { ReportWorkContent(
            scrollState,
            work,
            isLoading,
            src,
            selectedReportReason,
            reportDescription,
            contactInfo
        )(it) }
    )
}
