package unnamed

import android.content.Context
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.BeanRelaxViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a work for relax mode, from the cache or else from the repository, and publishes it to [model].
 */
class LoadRelaxWorkLambda(
    private val model: BeanRelaxViewModel,
    private val workId: Long,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.isPlaying.value = true
        model.currentTrack.value = null
        val result = runCatching {
            // Reads the shared cache under its lock; on a miss the work is fetched from the
            // repository.
            val cached = synchronized(WorkCache) {
                WorkCache.getPattern(workId)
            }
            val loaded = cached ?: run {
                val data = PindouRepository.workDetail(workId)
                // Only fetched works are checked for allowRelax; a cached work skips this check.
                if (!data.allowRelax) {
                    throw IllegalStateException("该作品暂未开放解压")
                }
                downloadWorkPattern(context, data)
            }
            // Uses one free "free_destroy" use (VIPs use none); a failed request is reported as a
            // load failure.
            val freeDestroy = CommonUtils.consumeFeature("free_destroy")
            Pair(loaded, freeDestroy)
        }
        result.onSuccess { u ->
            val sprite = u.first
            val muted = u.second
            model.selectedTrack.value = sprite
            model.isMuted.value = muted
            // Looping is always the opposite of the free_destroy flag.
            model.isLooping.value = !muted
        }
        result.onFailure { err ->
            if (err is CancellationException) throw err
            model.currentTrack.value = err.message ?: "作品加载失败"
        }
        // Runs after both branches, so the playing flag is cleared on success and on failure.
        model.isPlaying.value = false
    }
}
