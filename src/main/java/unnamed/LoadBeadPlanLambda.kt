/*
 * Loads a bead plan by id from the database and then reads its snapshot from the plan's stored
 * path. On success it fills both states; on any other failure it sets an error message.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.beadplan.BeadPlanSnapshot
import com.lanbevik.pindou.success.beadplan.BeadPlanStore
import com.lanbevik.pindou.success.data.AppDatabase

internal suspend fun loadBeadPlan(
    context: Context,
    planId: Int,
    plan: MutableState<BeadPlanEntity?>,
    snapshot: MutableState<BeadPlanSnapshot?>,
    errorMessage: MutableState<String?>,
) {
    // runCatching also catches CancellationException, so the failure branch rethrows it to keep
    // coroutine cancellation working. A missing plan fails through error() with its own message.
    runCatching {
        val dao = AppDatabase.getDatabase(context).dao()
        val storedPlan = dao.getBeadPlanById(planId)
            ?: error("拼豆计划不存在")
        storedPlan to BeadPlanStore.load(storedPlan.snapshotPath)
    }.fold(
        onSuccess = { (entity, data) ->
            plan.value = entity
            snapshot.value = data
        },
        onFailure = { error ->
            if (error is CancellationException) throw error
            errorMessage.value = error.message ?: "拼豆计划加载失败"
        }
    )
}
