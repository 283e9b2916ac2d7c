package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Body of the editor's usage-limit dialog: the 免费编辑次数已用完 notice, a close button, and the
 * buttons to watch an ad for one more entry (while no ad reward was taken) and to open VIP.
 * [initialFreeUsesHintDismissed] picks the "today" wording; both buttons are disabled while
 * [isBusy].
 */
@Composable
fun EditorLimitPaywallContent(
    onClose: () -> Unit,
    initialFreeUsesHintDismissed: Boolean,
    canDismiss: Boolean,
    isBusy: Boolean,
    onWatchAd: () -> Unit,
    onPurchase: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).wrapContentHeight(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            ) { Icon(imageVector = Icons.Default.Close, contentDescription = "关闭") }
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 30.dp, end = 24.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = if (initialFreeUsesHintDismissed) "今天的免费编辑次数已用完" else "免费编辑次数已用完",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = if (initialFreeUsesHintDismissed) {
                        "您今天的免费编辑次数已用完，开通VIP即可无限次使用画布功能，随心创作！"
                    } else {
                        "您的免费编辑次数已用完，开通VIP即可无限次使用画布功能，随心创作！"
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The ad button is offered until an ad reward has been taken.
                    if (!canDismiss) {
                        Button(
                            onClick = onWatchAd,
                            modifier = Modifier.weight(1f).height(44.dp),
                            enabled = !isBusy,
                            shape = RoundedCornerShape(22.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                            contentPadding = PaddingValues(0.dp),
                        ) { Text(text = "看广告", fontSize = 14.sp, fontWeight = FontWeight.Bold) }
                    }
                    Button(
                        onClick = onPurchase,
                        modifier = Modifier.weight(1f).height(44.dp),
                        enabled = !isBusy,
                        shape = RoundedCornerShape(22.dp),
                        contentPadding = PaddingValues(0.dp),
                    ) { BusyButtonContent(isBusy, 3)(this) }
                }
            }
        }
    }
}

/**
 * Earns one more editor entry with a rewarded ad: claims the reward_ad_edit task, shows the ad,
 * redeems the claim once the ad rewards, then uses the granted entry. Fails when the context is
 * not an Activity, the claim fails or the ad closes without a reward.
 */
suspend fun requestAdForEditorEntry(context: Context): Result<Unit> = runCatching {
    val activity = context as? Activity ?: error("当前页面无法唤起广告")
    val claim = PindouRepository.claimTask("reward_ad_edit")
    val message = suspendCancellableCoroutine<String?> { continuation ->
        RewardedAdManager.showRewardAd(activity, false) { rewarded: Any?, text: Any? ->
            if (continuation.isActive) continuation.resume(if (rewarded == true) null else (text as? String ?: "广告奖励未完成"))
        }
    }
    if (message != null) error(message)
    PindouRepository.completeTask(claim.token)
    PindouRepository.refreshAccount(true)
    Unit
}
