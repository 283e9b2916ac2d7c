package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskClaimData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Completes a claimed task with its claim token, which earns the reward. A returned bean balance
 * becomes the balance shown across the app. The result is the text the task center shows for the
 * reward.
 */
internal suspend fun completeClaimedTask(token: String): String {
    val reward = PindouRepository.completeTask(token)
    reward.beanBalance?.let { UserProfileState.beanBalance.longValue = it }
    // Any rewardType other than "beans" is shown as free edit chances.
    val rewardName = if (reward.rewardType == "beans") "拼豆" else "次免费编辑机会"
    return "已领取 ${reward.rewardAmount} $rewardName"
}

/**
 * Earns the reward of a claim whose rewarded ad has ended with a reward: the claim is completed on
 * the lifecycle scope of the context (the activity that showed the ad) and the outcome is shown as
 * a toast. A context without a lifecycle earns nothing.
 */
fun applyBalanceReward(context: Context, claim: TaskClaimData) {
    val owner = context as? LifecycleOwner ?: return
    owner.lifecycleScope.launch {
        runCatching { completeClaimedTask(claim.token) }
            .onSuccess { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            .onFailure { if (it is CancellationException) throw it }
            .onFailure { Toast.makeText(context, it.message ?: "任务领取失败", Toast.LENGTH_SHORT).show() }
    }
}

/**
 * Redeems the claim token of a task that needs no ad. Success marks the task claimed; a failure
 * is shown as a toast and leaves an empty error, as a failed claim does. Either way the purchase
 * ends. [scope] is the caller's; nothing here outlives the call.
 */
suspend fun redeemClaimToken(
    token: String,
    context: Context,
    scope: CoroutineScope,
    purchasing: MutableState<Boolean>,
    claimed: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    runCatching { completeClaimedTask(token) }
        .onSuccess {
            claimed.value = true
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        .onFailure {
            if (it is CancellationException) throw it
            error.value = ""
            Toast.makeText(context, it.message ?: "任务领取失败", Toast.LENGTH_SHORT).show()
        }
    purchasing.value = false
}

/** Clears [state] 1.6 s later in its own coroutine, as the granted flag of a rewarded ad is cleared. */
fun launchStateReset(scope: CoroutineScope, state: MutableState<Boolean>) {
    scope.launch {
        delay(1600)
        state.value = false
    }
}
