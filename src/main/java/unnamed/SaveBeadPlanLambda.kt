/*
 * Runs a save inside one runCatching: it builds a BeadPlanSnapshot, saves it through
 * BeadPlanStore, inserts a BeadPlanEntity through the dao, and writes the stored entity back into
 * entityState. Later saves then reuse its id, creation time and snapshot path. Success shows a
 * toast, clears savingFlag, waits one frame and calls onSaved. Failure clears busyFlag and shows
 * the error message, and cancellation is rethrown.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.beadplan.BeadPlanSnapshot
import com.lanbevik.pindou.success.beadplan.BeadPlanStore
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.Coordinate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the bead plan snapshot to storage and its entry to the database, then reports the outcome.
 */
class SaveBeadPlanLambda(
    private val plan: BeadPattern,
    private val beadList: List<Block>,
    private val countList: SnapshotStateList<Int>,
    private val colorMap: SnapshotStateMap<Int, Set<Coordinate>>,
    private val appContext: Context,
    private val createdAtMillis: Long,
    private val dao: AppDao,
    private val pinCount: MutableIntState,
    private val coordinateState: MutableState<Coordinate?>,
    private val offset: CraftState,
    private val entityState: MutableState<BeadPlanEntity?>,
    private val onSaved: () -> Unit,
    private val savingFlag: MutableState<Boolean>,
    private val busyFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            // The snapshot gets the coordinate shifted by the craft origin, for example (3, 4)
            // with origin (10, 20) becomes (13, 24). The entity instead stores the raw x and y, or
            // 0 when nothing is selected.
            val absoluteCoordinate = coordinateState.value?.let { coordinate ->
                Coordinate(x = coordinate.x + offset.originX, y = coordinate.y + offset.originY)
            }
            val snapshot = BeadPlanSnapshot(
                plan,
                beadList,
                countList.toSet(),
                colorMap.toMap(),
                pinCount.intValue,
                absoluteCoordinate,
            )
            // Passes the path of the earlier snapshot, which is null when no entity has been saved
            // yet.
            val snapshotPath = BeadPlanStore.save(appContext, snapshot, entityState.value?.snapshotPath)
            val updatedAt = System.currentTimeMillis()
            var configuredCount = 0
            // Counts every cell across all color sets, so a cell listed under two colors is
            // counted twice.
            colorMap.values.forEach { cells -> configuredCount += cells.size }
            var configuredPins = configuredCount
            // Caps the count at the pixel total, so sets of 5 and 7 cells on a 10-pixel plan give
            // 12, stored as 10.
            if (configuredPins > plan.pixels.size) {
                configuredPins = plan.pixels.size
            }
            // The id is 0 when there is no previous entity. The original createdAt is kept, and
            // updatedAt is used only on the first save.
            val outEntity = BeadPlanEntity(
                entityState.value?.id ?: 0,
                createdAtMillis,
                plan.title.ifBlank { "未命名拼豆计划" },
                plan.width,
                plan.height,
                plan.pixels.size,
                configuredPins,
                beadList.size,
                countList.size,
                pinCount.intValue,
                coordinateState.value?.x ?: 0,
                coordinateState.value?.y ?: 0,
                snapshotPath,
                entityState.value?.createdAt ?: updatedAt,
                updatedAt,
            )
            val insertedId = dao.insertBeadPlan(outEntity)
            // A nonzero existing id is kept; otherwise the value returned by insertBeadPlan
            // becomes the id.
            val storedId = outEntity.id.takeIf { existing -> existing != 0 } ?: insertedId.toInt()
            entityState.value = outEntity.copy(id = storedId)
        }
        result.onSuccess {
            Toast.makeText(appContext, "拼豆计划已保存", Toast.LENGTH_SHORT).show()
            savingFlag.value = false
            // Suspends until the next frame, so onSaved runs only after a frame has passed since
            // savingFlag was cleared.
            withFrameNanos { }
            onSaved()
        }
        result.onFailure { err ->
            if (err is CancellationException) throw err
            // Only this branch clears busyFlag, and only the success branch clears savingFlag.
            busyFlag.value = false
            Toast.makeText(appContext, err.message ?: "计划保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
