package unnamed

import com.lanbevik.pindou.success.network.TaskPageData

/**
 * Task center content that comes from no server: the page shown when the task list can't be
 * fetched, and the result of a reward-ad task while the app is in review mode (no ad is shown and
 * nothing is earned).
 */
object MockDataFactory {
    /** An empty page: the sign-in card without sign-ins, and no tasks. */
    fun getTaskPageData(): TaskPageData = TaskPageData()

    fun getClaimResult(taskCode: String): Network.ClaimResult = Network.ClaimResult("任务已完成")
}
