package unnamed

import android.content.Context
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel
import kotlinx.coroutines.CoroutineScope

// The coroutines EditorTask launches, as blocks Java can hand to CoroutineLauncher.

/** Deletes a saved bead plan (the bead plan list's delete). */
class BeadPlanDeleteJob(
    private val dao: AppDao,
    private val plan: BeadPlanEntity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dao.deleteBeadPlanById(plan.id)
    }
}

/** Takes back the like of a work listed in a profile record list. */
class WorkUnlikeJob(
    private val context: Context,
    private val work: WorkData,
    private val model: ProfileRecordListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SuspendActionTask().unlikeWork(context, work, model)
    }
}
