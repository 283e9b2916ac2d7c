/*
 * Runs one of three suspending jobs inside a coroutine, with the job picked by which public
 * constructor built the object. Each constructor stores its arguments in the shared `kind`,
 * `subject`, `holder`, `extra` and `number` fields, and `invoke` casts them back by `kind`. Kind 0
 * scrolls a color grid to one color. Kind 1 drives an animation frame loop. Kind 2 calls the
 * repository to mark messages read, then updates local unread state and shows a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The field meaning depends on `kind`. For example, `holder` is a LazyListState for kind 0, a Job
 * for kind 1 and a read-state map for kind 2, so the casts in `invoke` only hold for objects built
 * through the matching constructor.
 */
class CoroutineTask private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val number: Int,
) : suspend (CoroutineScope) -> Unit {

    /** Scrolls [listState] to the row holding the color with [code]. */
    constructor(colors: List<BeadColor>, listState: LazyListState, code: String) :
        this(0, colors, listState, code, 0)

    /** Runs frame callbacks on [animation] until one of them returns false. */
    constructor(timing: ApplyTiming, job: Job, count: Int, animation: LottieAnimatableState) :
        this(1, timing, job, animation, count)

    /** Marks the messages of message-center tab [tab] as read and clears the unread flags in [readStates]. */
    constructor(tab: Int, readStates: SnapshotStateMap<String, Boolean>, context: Context) :
        this(2, null, readStates, context, tab)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val code = extra as String
                val list = subject as List<BeadColor>
                val state = holder as androidx.compose.foundation.lazy.LazyListState
                // If no color matches `code`, the index is -1 and nothing scrolls.
                val index = list.indexOfFirst { it.code == code }
                if (index >= 0) {
                    delay(50)
                    // Rows start at item 2 and hold eight colors each, so the color at index 17
                    // scrolls to item 2 + 17 / 8 = 4.
                    state.scrollToItem(2 + (index / 8))
                }
            }
            1 -> {
                val timing = subject as ApplyTiming
                val animatable = extra as LottieAnimatableState
                val frame = number
                val job = holder as Job
                do {
                    // This is re-evaluated on every frame, so once the job stops being active,
                    // `OnIterationFinish` switches from the Int.MAX_VALUE sentinel to `number`.
                    val nowFrame = when (timing) {
                        ApplyTiming.OnIterationFinish -> if (job.isActive) Int.MAX_VALUE else frame
                        else -> frame
                    }
                    val keepGoing = if (nowFrame == Int.MAX_VALUE) {
                        // The sentinel frame is awaited through the infinite-animation frame
                        // clock, and every other frame through the plain frame clock.
                        withInfiniteAnimationFrameNanos { animatable.onFrame(nowFrame, it) }
                    } else {
                        withFrameNanos { animatable.onFrame(nowFrame, it) }
                    }
                } while (keepGoing)
            }
            else -> {
                val map = holder as SnapshotStateMap<String, Boolean>
                val context = extra as Context
                val tab = number
                scope.runCatching {
                    // The backend takes the tab's message type (none on 全部: every message).
                    PindouRepository.markAllMessagesRead(feedbackTypeCode(tab))
                }.onSuccess {
                    // Every key is set to false instead of being removed, so the entries stay in
                    // the map.
                    map.keys.forEach { key -> map[key] = false }
                    Toast.makeText(context, "已全部标记为已读", Toast.LENGTH_SHORT).show()
                }.onFailure {
                    // Cancellation is rethrown so that runCatching does not swallow the
                    // coroutine's cancellation as an ordinary failure.
                    if (it is CancellationException) throw it
                    Toast.makeText(context, it.message ?: "操作失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
