package unnamed

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.TaskItemData
import com.lanbevik.pindou.success.network.TaskPageData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

val CREAM_WHITE = Color(0xFFFFFBF7)
val DARK_NAVY = Color(0xFF1E293B)   // Slate-800
val SLATE_GREY = Color(0xFF64748B)  // Slate-500
val AMBER_ORANGE = Color(0xFFD97706) // Amber-600
val PALE_YELLOW = Color(0xFFFEF3C7)  // 极淡暖黄底色（Amber-100）

/**
 * 签到卡片（近7天签到与补签）
 */
@Composable
private fun SignInCard(
    data: TaskPageData,
    onSign: (TaskItemData, String) -> Unit,
    modifier: Modifier
) {
    val signedDates = data.signIns.map { it.signDate }.toSet()

    // 生成近7天日期列表
    val last7Days = remember {
        // Dates are zero-padded yyyy-MM-dd strings, so the plain string comparisons with todayStr
        // below order them by date.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar = Calendar.getInstance()
        (6 downTo 0).map {
            // Each offset is applied to a fresh clone of the same base instant. Adding to calendar
            // directly would pile up the offsets. The loop yields today-6 through today-0, so the
            // list runs oldest first and ends with today.
            val cal = calendar.clone() as Calendar
            cal.add(Calendar.DAY_OF_YEAR, -it)
            sdf.format(cal.time)
        }
    }

    val todayStr = data.date
    val signTask = data.tasks.firstOrNull { it.task.taskType == "daily_sign" }
    val retroTask = data.tasks.firstOrNull { it.task.taskType == "makeup_sign" }
    val canRetro = retroTask != null && retroTask.remainingToday > 0

    // 统计近7天中今天之前漏签的天数
    val missedCount = last7Days.count { it < todayStr && !signedDates.contains(it) }

    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFFDE68A))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Counts every signed date earlier than todayStr in data.signIns, not only those
                // in the seven-day window; today's sign-in is excluded.
                val pastSignedDates = signedDates.count { it < todayStr }
                val displayTitle = if (missedCount > 0) "连签 $pastSignedDates 天 · 漏签 $missedCount 天" else "连签${pastSignedDates}天"
                Text(
                    text = displayTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = DARK_NAVY
                )
                val canSign = signTask != null && signTask.remainingToday > 0

                Button(
                    onClick = {
                        if (signTask != null) {
                            // An empty date marks a normal sign-in; only the makeup path below
                            // passes a date.
                            onSign(signTask, "")
                        }
                    },
                    enabled = canSign,
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AMBER_ORANGE, contentColor = Color.White,
                        disabledContainerColor = Color(0xFFE2E8F0)
                    )
                ) {
                    Text("今日签到", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                last7Days.forEach { date ->
                    val dayNumStr = date.split("-").getOrNull(2)?.toIntOrNull()?.toString() ?: "?"
                    val isSigned = signedDates.contains(date)
                    val isToday = date == todayStr
                    val isMissed = date < todayStr && !isSigned

                    SignInDayCell(
                        dayText = dayNumStr,
                        signedIn = isSigned,
                        highlighted = isToday,
                        missed = isMissed,
                        makeupAvailable = canRetro,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(enabled = isMissed && canRetro) {
                                if (retroTask != null) {
                                    onSign(retroTask, date)
                                }
                            }
                    )
                }
            }
        }
    }
}

@Composable
fun SignInDayCell(
    dayText: String,
    signedIn: Boolean,
    highlighted: Boolean,
    missed: Boolean,
    makeupAvailable: Boolean,
    modifier: Modifier
) {
    // 漏签且可补签 / 漏签但无法补签
    val canMakeUp = missed && makeupAvailable
    val missedOnly = missed && !makeupAvailable
    val dimText = Color(0xFF94A3B8)

    // Order matters: a signed cell gets the grey fill even when it is today. missed never holds
    // for today, so missedOnly and highlighted cannot both be true.
    val cellColor = when {
        signedIn -> Color(0xFFF1F5F9)
        missedOnly -> Color(0xFFF1F5F9)
        highlighted -> PALE_YELLOW
        canMakeUp -> Color(0xFFFFF7ED)
        else -> Color(0xFFFAFAFA)
    }

    // highlighted is checked first, so today keeps the amber border whatever its sign-in state.
    val cellBorder = when {
        highlighted -> Color(0xFFF59E0B)
        canMakeUp -> Color(0xFFF97316)
        missedOnly -> Color(0xFFE2E8F0)
        else -> Color(0xFFE2E8F0)
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = cellColor),
        border = BorderStroke(if (highlighted) 1.5.dp else 0.5.dp, cellBorder)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = dayText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = if (missedOnly) dimText else Color(0xFF475569)
            )
            // Signed state wins over the makeup and missed labels.
            if (signedIn) {
                Icon(
                    Icons.Default.Check, "已签到",
                    tint = dimText, modifier = Modifier.size(14.dp)
                )
            } else if (canMakeUp) {
                Text("补签", fontSize = 10.sp, color = Color(0xFFF97316))
            } else if (missed) {
                Text("漏签", fontSize = 10.sp, color = dimText)
            }
        }
    }
}

/**
 * 任务中心页面
 */
@Composable
fun TaskCenterScreen(
    onBack: () -> Unit,
    onNavigateDetail: (String) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts from a default TaskPageData with loading set to true, so the spinner shows until the
    // first fetch finishes.
    var data by remember { mutableStateOf(TaskPageData()) }
    var loading by remember { mutableStateOf(true) }
    // An empty string means no claim is in flight. While it holds a task code, every other claim
    // is rejected, so only one claim runs at a time across all tasks.
    var claimingCode by remember { mutableStateOf("") }

    // 审核状态
    val isReview = AppRuntimeConfig.isReview

    // Any failure of the fetch is shown and falls back to mock data, so loading always ends and the
    // list is shown. While loading is true, the whole list is replaced by the spinner.
    suspend fun reloadData() {
        loading = true
        val fetched = try {
            Network.refreshTasks(context)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DpCatToast.show(context, e.message ?: "任务加载失败")
            MockDataFactory.getTaskPageData()
        }
        data = fetched
        loading = false
    }

    // 任务领取处理器；makeupDate 仅补签时非空
    fun handleClaim(item: TaskItemData, makeupDate: String) {
        // This returns without a toast when the daily quota is used up or another claim is
        // running.
        if (item.remainingToday <= 0 || claimingCode.isNotEmpty()) return
        // A normal task that is not yet claimable opens its detail page instead of calling the
        // server.
        if (item.task.taskType == "normal" && !item.claimable) {
            onNavigateDetail(item.task.code)
            return
        }

        // Set before launching, so a second tap arriving before the coroutine starts is already
        // rejected by the guard above.
        claimingCode = item.task.code
        scope.launch {
            try {
                val claimed = Network.claimTask(context, item.task.code, makeupDate)
                DpCatToast.show(context, claimed.message)
                // The list is reloaded only after a successful claim; a failure just shows the
                // error message.
                reloadData()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                DpCatToast.show(context, e.message ?: "任务加载失败")
            } finally {
                // Cleared on success, failure or cancellation, so the guard never stays stuck.
                claimingCode = ""
            }
        }
    }

    // The Unit key runs the first load once, when the screen enters composition.
    LaunchedEffect(Unit) {
        reloadData()
    }

    Scaffold(
        modifier = modifier,
        topBar = { DpBackTopBar(title = "任务中心", onBack = onBack) }
    ) { padding ->
        if (loading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(36.dp), color = SLATE_GREY, strokeWidth = 3.dp)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentPadding = PaddingValues(vertical = 10.dp)
            ) {
                item {
                    SignInCard(
                        data = data,
                        onSign = { signItem, date -> handleClaim(signItem, date) },
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(Modifier.height(10.dp))

                    // ── 每日任务标题 ───────────────────────
                    Text("每日任务", fontWeight = FontWeight.Bold, fontSize = 14.sp,
                        color = DARK_NAVY, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }

                // 过滤出非签到任务
                val visibleTasks = data.tasks.filter { it.task.taskType != "daily_sign" && it.task.taskType != "makeup_sign" }
                // Task codes must be unique within visibleTasks, because LazyColumn rejects
                // duplicate keys.
                items(visibleTasks, key = { it.task.code }) { taskItem ->
                    val canGrab = taskItem.remainingToday > 0
                    // Besides having uses left, an ad task must also have completedToday below
                    // dailyLimit to get the active amber button.
                    val canOpenAd = canGrab && taskItem.task.taskType == "reward_ad" && taskItem.remainingToday > 0 && taskItem.completedToday < taskItem.task.dailyLimit

                    TaskRowCard(
                        item = taskItem,
                        isAdActive = canOpenAd,
                        onPrimaryClick = {
                            if (canGrab) {
                                if (taskItem.task.taskType == "reward_ad") {
                                    // The toast is shown before the coroutine starts, so it
                                    // appears even in review mode.
                                    DpCatToast.show(context, "广告拉取中，即将开启...")
                                    scope.launch {
                                        // In review mode a mock claim result is shown and the data
                                        // reloaded. This branch does not go through handleClaim,
                                        // so the claimingCode guard does not apply.
                                        if (isReview) {
                                            val claimed = MockDataFactory.getClaimResult(taskItem.task.code)
                                            DpCatToast.show(context, claimed.message)
                                            reloadData()
                                        } else {
                                            // handleClaim launches its own coroutine; this outer
                                            // launch only wraps the call.
                                            handleClaim(taskItem, "")
                                        }
                                    }
                                } else if (taskItem.claimable) {
                                    handleClaim(taskItem, "")
                                } else {
                                    onNavigateDetail(taskItem.task.code)
                                }
                            } else {
                                // 今日已完成
                                DpCatToast.show(context, "任务已完成")
                            }
                        },
                        onSecondaryClick = {
                            onNavigateDetail(taskItem.task.code)
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun TaskRowCard(
    item: TaskItemData,
    isAdActive: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    val isDisabled = item.remainingToday <= 0
    // Tasks whose rewardType is "beans" show "拼豆"; every other reward type shows "次编辑".
    val btnText = if (item.task.rewardType == "beans") "拼豆" else "次编辑"
    // This matches any taskType that contains "reward_ad", while the click handler needs an exact
    // "reward_ad" match.
    val isAd = item.task.taskType.contains("reward_ad", ignoreCase = false)
    val isNormal = item.task.taskType == "normal"

    // 今日完成进度，如 "1/3"
    val displayProgressCount = "${item.completedToday}/${item.task.dailyLimit}"

    // A blank description, including whitespace only, falls back to the default hint.
    val baseDescription = item.task.description.takeIf { !it.isBlank() } ?: "完成任务即可领取奖励"

    // Progress is capped at the requirement, e.g. progress 5 with requiredProgress 3 shows "
    // (3/3)".
    val taskStatusText = if (isNormal && !item.claimable) {
        " (${item.progress.coerceAtMost(item.requiredProgress)}/${item.requiredProgress})"
    } else ""

    // Only tasks with dailyLimit above 1 show the daily count, e.g. "desc (1/3)" followed by any
    // progress suffix.
    val fullSubTitle = if (item.task.dailyLimit > 1) {
        "$baseDescription ($displayProgressCount)$taskStatusText"
    } else {
        "$baseDescription$taskStatusText"
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFE2E8F0))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(14.dp)) {
            // ── 左侧图标圆圈 ──
            Surface(
                modifier = Modifier.size(46.dp),
                shape = CircleShape,
                color = if (isDisabled) Color(0xFFF1F5F9) else Color(0xFFFEF3C7) // 极淡暖黄 (Amber-100)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The ad icon wins even when the task is used up; other tasks show a check
                    // mark once disabled.
                    val iconVec = when {
                        isAd -> DpIcons.WatchAd
                        isDisabled -> DpIcons.Check
                        else -> DpIcons.Write
                    }
                    Icon(
                        iconVec,
                        null,
                        tint = if (isDisabled) Color(0xFF64748B) else Color(0xFFB45309),
                        modifier = Modifier.size(22.dp)
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // ── 中间标题与详情 ──
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.task.name,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    color = DARK_NAVY
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    fullSubTitle,
                    fontSize = 11.sp,
                    color = Color(0xFF94A3B8),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(Modifier.width(10.dp))

            // ── 右侧操作圆角按钮 ──
            Button(
                onClick = onPrimaryClick,
                enabled = !isDisabled,
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isAdActive) Color(0xFFF59E0B) else Color(0xFF94A3B8),
                    contentColor = Color.White,
                    disabledContainerColor = Color(0xFFF1F5F9),
                    disabledContentColor = Color(0xFF94A3B8)
                ),
                modifier = Modifier.heightIn(min = 32.dp)
            ) {
                Text(btnText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }

            // 开启次数编辑
            if (item.task.dailyLimit > 1 && !isDisabled) {
                Spacer(Modifier.width(7.dp))
                Button(
                    onClick = onSecondaryClick,
                    shape = RoundedCornerShape(50),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF94A3B8), contentColor = Color.White),
                    modifier = Modifier.heightIn(min = 32.dp)
                ) {
                    Text("次编辑", fontSize = 11.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
