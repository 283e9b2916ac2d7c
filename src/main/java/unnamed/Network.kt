package unnamed

import android.app.Activity
import android.content.Context
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskPageData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The task center's calls: the task page, and claiming a task's reward. It keeps the last task
 * page it fetched, so a claim knows the type of the task it names.
 */
object Network {
    private var taskPage = TaskPageData()

    suspend fun refreshTasks(context: Context): TaskPageData {
        taskPage = PindouRepository.tasks()
        return taskPage
    }

    /**
     * Claims the task, then earns its reward. Reward-ad and make-up sign tasks show a rewarded ad
     * between the two, after the claim, so a claim that fails never shows one; an ad that ends
     * without a reward earns nothing and fails with its message. [targetDate] is the make-up date,
     * empty otherwise.
     */
    suspend fun claimTask(context: Context, taskCode: String, targetDate: String): ClaimResult {
        val task = taskPage.tasks.firstOrNull { it.task.code == taskCode }?.task ?: error("任务加载失败")
        val claim = PindouRepository.claimTask(taskCode, targetDate)
        val isMakeupSign = task.taskType == "makeup_sign"
        if (task.taskType.startsWith("reward_ad") || isMakeupSign) {
            // Ads need an Activity.
            val activity = context as? Activity ?: error("当前页面无法唤起广告")
            val adFailure = suspendCancellableCoroutine<String?> { continuation ->
                RewardedAdManager.showRewardAd(activity, isMakeupSign) { rewarded: Any?, message: Any? ->
                    if (continuation.isActive) {
                        continuation.resume(if (rewarded == true) null else (message as? String ?: "未获得广告奖励"))
                    }
                }
            }
            if (adFailure != null) error(adFailure)
        }
        return ClaimResult(completeClaimedTask(claim.token))
    }

    /** What a claim earned, as the text shown for it. */
    class ClaimResult(val message: String)
}
