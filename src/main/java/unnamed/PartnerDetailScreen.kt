/*
 * Shows one partner's detail screen: the partner is loaded by id into Compose state, then shown in
 * a scaffold with a top bar, a bottom bar and a content area. Loading runs in a LaunchedEffect
 * that restarts when the id changes or a reload counter is bumped. The bottom bar and the unlock
 * dialog share one set of state holders for unlocking and dialog visibility. Two confirm dialogs
 * cover unlocking and a low bean balance, and the second leads to the caller's recharge callback.
 * PartnerActionCard renders one action summary as a flat outlined card.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.data.PartnerRuntimeStore
import com.lanbevik.pindou.success.network.PartnerActionSummaryData
import com.lanbevik.pindou.success.network.PartnerDetailData

@Composable
fun PartnerActionCard(
    detail: PartnerDetailData,
    summary: PartnerActionSummaryData,
) {
    // Flat card with zero elevation, separated from the background only by a thin semi-transparent
    // outline.
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.7f),
        ),
    ) {
        // One published action: the partner's preview, the action's name and its duration.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fit keeps the whole preview inside the 76dp square, and FilterQuality.None scales it
            // without smoothing, so pixels stay sharp.
            AsyncImage(
                model = detail.partner.previewUrl,
                contentDescription = null,
                modifier = Modifier.size(76.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Fit,
                filterQuality = FilterQuality.None,
            )
            // The weight gives the text column whatever width is left after the 76dp image and the
            // 16dp gap, so a long label or duration is squeezed rather than pushing the image out.
            Column(modifier = Modifier.weight(1f)) {
                // The match uses the uppercased code, but the fallback shows the raw code:
                // "move_start" gets the walking label, while "wave" is shown as "wave" in its
                // original case.
                val code = summary.code
                // Matched case-insensitively; MOVE, MOVE_START and MOVE_STOP share one label. A
                // blank code gets the custom-action label, any other unknown code is shown as is.
                val label = when (code.uppercase()) {
                    "MOVE_STOP" -> "行走"
                    "IDLE" -> "闲置"
                    "JUMP" -> "跳跃"
                    "MOVE" -> "行走"
                    "TURN" -> "转身"
                    "HAPPY" -> "开心"
                    "SLEEP" -> "睡觉"
                    "MOVE_START" -> "行走"
                    "LOOK_UP" -> "抬头"
                    "INTERACT" -> "互动"
                    else -> if (code.isBlank()) "自定义动作" else code
                }
                Text(text = label, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(4.dp))
                // Example: -5 with loop set gives "0 毫秒 · 循环", and 1200 without loop gives "1200
                // 毫秒".
                val durationMs = summary.durationMs
                // A negative duration is shown as 0; a looping action gets the loop suffix.
                Text(
                    text = "${if (durationMs < 0L) 0L else durationMs} 毫秒" + (if (summary.loop) " · 循环" else ""),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Lays the loaded detail out as a padded, scrollable list with two items, filling the space left
 * by the caller's modifier.
 */
@Composable
fun PartnerDetailContent(
    detail: PartnerDetailData,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { PartnerDetailSlot(detail, 0)(Unit) }
        item { PartnerRuntimeSection(detail) }
    }
}

/**
 * Holds all screen state itself; the callers supply only the id, navigation callbacks and the
 * modifier.
 */
@Composable
fun PartnerDetailScreen(
    partnerId: Long,
    onBack: () -> Unit,
    onRecharge: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on partnerId, so moving to another partner resets the detail to null, loading to true
    // and the error to null before the new load runs.
    val detail = remember(partnerId) { mutableStateOf<PartnerDetailData?>(null) }
    val isLoading = remember(partnerId) { mutableStateOf(true) }
    val loadError = remember(partnerId) { mutableStateOf<String?>(null) }
    // Not keyed on partnerId, so unlock progress and dialog visibility carry over if the id
    // changes while the screen stays composed.
    val isUnlocking = remember { mutableStateOf(false) }
    val showUnlockDialog = remember { mutableStateOf(false) }
    val showRechargeDialog = remember { mutableStateOf(false) }
    // Only its value matters: any change to it re-runs the load effect below for the same partner.
    val reloadTick = remember { mutableStateOf(0) }

    // A change to either key cancels the running load coroutine and starts a new one.
    LaunchedEffect(partnerId, reloadTick.value) {
        PartnerLoader(isLoading, loadError, partnerId, detail)(this)
    }

    // Stays null until a load succeeds, so the top bar, bottom bar and dialog text all have to
    // handle a missing partner.
    val partner = detail.value?.partner
    // Example: a selected runtime for partner 7 at version 2 while the loaded partner 7 is at
    // version 3 shows the dot; a different id or an equal version does not.
    val selectedRuntimePartner = PartnerRuntimeStore.current?.runtime?.partner
    // The currently selected runtime runs an older published version of this partner.
    val showPartnerUpdateDot = partner != null &&
        selectedRuntimePartner != null &&
        selectedRuntimePartner.id == partner.id &&
        selectedRuntimePartner.publishedVersion < partner.publishedVersion

    Scaffold(
        modifier = modifier,
        topBar = { DetailTopBarContent(partner, onBack) },
        bottomBar = {
            PartnerDetailBottomBar(
                partner, scope, context, partnerId, detail, isUnlocking,
                showUnlockDialog, showPartnerUpdateDot
            )
        },
    ) { innerPadding ->
        PartnerDetailContent(isLoading, loadError, reloadTick, detail, 1)(innerPadding)
    }

    // While the partner is still null, the message falls back to a price of 0 and an empty name.
    ConfirmDialog(
        visible = showUnlockDialog.value,
        title = "解锁伙伴",
        message = "确认使用 ${partner?.beanPrice ?: 0L} 拼豆解锁“${partner?.name.orEmpty()}”并切换吗？",
        confirmText = "确认解锁",
        onConfirm = {
            RechargeActionFunction(
                showUnlockDialog,
                scope,
                isUnlocking,
                partnerId,
                detail,
                context,
                showRechargeDialog
            ).invoke()
        },
        onDismiss = { showUnlockDialog.value = false },
    )

    // The dialog is closed before onRecharge runs, so it is not still showing if the user returns
    // to this screen.
    ConfirmDialog(
        visible = showRechargeDialog.value,
        title = "拼豆余额不足",
        message = "当前拼豆不足，是否前往拼豆充值中心？",
        confirmText = "去充值",
        onConfirm = {
            showRechargeDialog.value = false
            onRecharge()
        },
        onDismiss = { showRechargeDialog.value = false },
    )
}
