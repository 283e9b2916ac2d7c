/*
 * Runs the suspend actions behind UI events and writes their results into Compose state, view
 * models or shared singletons. Most actions wrap a repository call in runCatching and rethrow
 * CancellationException, so cancelling the caller's coroutine still stops them. On success they
 * update state. On failure they show the error message, or a fixed fallback, in a Toast or a
 * callback. The rest are smaller helpers: flow sharing, navigation, clearing a pending route, and
 * caching a sound file on disk.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController
import com.lanbevik.base.network.download.FileDownloader
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.data.ReportEntity
import com.lanbevik.pindou.success.network.BrowseHistoryData
import com.lanbevik.pindou.success.network.LikeHistoryData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.ReportData
import com.lanbevik.pindou.success.network.WishData
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.BeanRelaxViewModel
import com.lanbevik.pindou.success.ui.BrandColorDetailUiViewModel
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel
import com.lanbevik.pindou.success.ui.WorkDetailUiViewModel
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Has no fields of its own, so calls do not share state here; all state lives in the view models,
 * state holders and objects the methods receive or call.
 */
class SuspendActionTask {

    /**
     * Fetches the first page of up to 50 records for the chosen kind and keeps only entries whose
     * work is non-null. On success it replaces the records and sets loaded. On failure it passes
     * the error message, or a kind-specific fallback, to the callback.
     */
    suspend fun loadHistoryList(model: ProfileRecordListViewModel, kind: ProfileRecordType, callback: (String) -> Unit) {
        val result = runCatching {
            when (kind) {
                ProfileRecordType.Likes -> PindouRepository.likeHistory(1, 50).list.mapNotNull(LikeHistoryData::work)
                ProfileRecordType.Browse -> PindouRepository.browseHistory(1, 50).list.mapNotNull(BrowseHistoryData::work)
            }
        }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            model.records.value = result.getOrThrow()
            model.loaded = true
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: when (kind) {
                ProfileRecordType.Likes -> "我的点赞加载失败"
                ProfileRecordType.Browse -> "浏览记录加载失败"
            }
            callback(message)
        }
        // Clears loading after either outcome, but is skipped when cancellation is rethrown above.
        model.loading = false
    }

    /**
     * Keeps at most one wish pinned, and changes the list only after the server accepts. The
     * target is marked pinned, and any other pinned wish is unpinned with pinnedAt cleared. For
     * example, [A pinned, B, C] with C pinned becomes [A unpinned, B, C pinned].
     */
    suspend fun pinWish(context: Context, wish: WishData, state: MutableState<List<WishData>>) {
        val result = runCatching<Unit> { PindouRepository.pinWish(wish.id, true) }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            state.value = state.value.map {
                when {
                    it.id == wish.id -> it.copy(isPinned = true)
                    it.isPinned -> it.copy(isPinned = false, pinnedAt = null)
                    else -> it
                }
            }
            // Keep the my-wishes cache in sync with the pinned state.
            GlobalSettings.items = state.value
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "置顶失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the opposite of the current liked value, then takes liked and the count from the
     * server response instead of flipping them locally. work is rebuilt from currentWork(), so it
     * becomes null when currentWork() returns null.
     */
    suspend fun toggleLike(context: Context, work: WorkData, model: WorkDetailUiViewModel) {
        val result = runCatching { PindouRepository.likeWork(work.id, !model.liked.value) }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            model.liked.value = response.liked
            model.pageIndex.intValue = response.likeCount
            model.work.value = model.currentWork()?.copy(likeCount = response.likeCount, isLiked = response.liked)
            val currentWork = model.currentWork()
            if (currentWork != null) {
                SelectionStore.toggleSelection(currentWork.id, response.liked)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "点赞失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * initialValue is typed Any? so the NO_VALUE marker can be passed, which is why the cast to T
     * is unchecked. START collects upstream into state until cancelled. STOP does nothing here
     * because collectLatest in launchSharing cancels the running collection when the next command
     * arrives.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> applySharingCommand(command: SharingCommand, upstream: Flow<T>, state: MutableStateFlow<T>, initialValue: Any?) {
        when (command) {
            SharingCommand.START -> upstream.collect(state)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                if (initialValue === FlowSymbols.NO_VALUE) {
                    state.resetReplayCache()
                } else {
                    state.value = initialValue as T
                }
            }
        }
    }

    /**
     * Eagerly starts collecting at once. Lazily waits for the first subscriber and then collects
     * without ever stopping. Any other strategy turns subscriber counts into commands:
     * distinctUntilChanged drops repeats so a running START is not restarted, and collectLatest
     * cancels the previous command's work.
     */
    suspend fun <T> launchSharing(started: SharingStarted, upstream: Flow<T>, state: MutableStateFlow<T>, initialValue: Any?) {
        when {
            started === SharingStarted.Eagerly -> upstream.collect(state)
            started === SharingStarted.Lazily -> {
                // Start collecting once the first subscriber appears.
                state.subscriptionCount.first { it > 0 }
                upstream.collect(state)
            }
            else -> started.command(state.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command -> applySharingCommand(command, upstream, state, initialValue) }
        }
    }

    /**
     * Does nothing when isLooping is false; otherwise it loads the quota message for free_destroy
     * into state and sets state1 to true.
     */
    suspend fun freeDestroyTask(model: BeanRelaxViewModel, state: MutableState<FeatureUsagePaywallCopy?>, state1: MutableState<Boolean>) {
        if (!model.isLooping.value) return
        state.value = CommonUtils.getQuotaMessage("free_destroy")
        state1.value = true
    }

    /**
     * Builds a ReportEntity from the three strings, passing 0 and false for the remaining fields,
     * and inserts it through the view model's repository.
     */
    suspend fun insertEditorReport(viewModel: EditorViewModel, type: String, target: String, reason: String) {
        val result = ReportEntity(0, type, target, reason, false)
        viewModel.repository.insertReport(result)
    }

    /**
     * Resolves the palette on the IO dispatcher. If resolve throws, the exception reaches the
     * caller and busy stays true, because nothing resets it on failure.
     */
    suspend fun loadBrandColor(model: BrandColorDetailUiViewModel, context: Context, id: String) {
        model.busy.value = true
        val result = withContext(Dispatchers.IO) { BrandPaletteLoader.resolve(context, id) }
        model.colorDetail.value = result
        model.busy.value = false
    }

    /**
     * The request uses item.id, but the map entry is keyed by item.key and set to false only after
     * the server succeeds.
     */
    suspend fun markRead(context: Context, item: MessageItem, map: SnapshotStateMap<String, Boolean>) {
        val result = runCatching { PindouRepository.markMessageRead(item.id) }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            map[item.key] = false
            Toast.makeText(context, "已读", Toast.LENGTH_SHORT).show()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "操作失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The success toast is also shown when the request is skipped, because the runCatching block
     * still completes normally.
     */
    suspend fun unlikeFromList(context: Context, item: SavedWorkItem, state: MutableState<List<SavedWorkItem>>) {
        // A non-numeric work id skips the request and only removes the item locally.
        val result = runCatching<Unit> {
            val workId = item.id.toLongOrNull()
            if (workId != null) {
                PindouRepository.likeWork(workId, false)
            }
        }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            // Removes every entry with the same id.
            state.value = state.value.filterNot { it.id == item.id }
            Toast.makeText(context, "已取消点赞", Toast.LENGTH_SHORT).show()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "取消点赞失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * state is the loading flag around a single fetch of page 1, size 100. target is replaced only
     * on success, so the previous list stays visible after a failure.
     */
    suspend fun loadReports(context: Context, state: MutableState<Boolean>, target: MutableState<List<ReportData>>) {
        state.value = true
        val result = runCatching { PindouRepository.reports(1, 100).list }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            target.value = result.getOrThrow()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "举报记录加载失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        state.value = false
    }

    /**
     * Waits until the current entry is resumed, then navigates to route only if it is not already
     * current, popping back to popUpRoute. The second check reads the destination after that step:
     * when extra equals route, the first navigation makes it current and no duplicate is pushed.
     */
    suspend fun navigateIfNeeded(controller: NavHostController, route: String, extra: String?, popUpRoute: String) {
        awaitCurrentEntryResumed(controller)
        if (controller.currentDestination?.route != route) {
            controller.navigate(route) { popUpTo(popUpRoute) }
        }
        if (extra != null && controller.currentDestination?.route != extra) {
            controller.navigate(extra) { launchSingleTop = true }
        }
    }

    /**
     * Acts only when route matches the pending route. Every route except main waits first, so a
     * new request can supersede it. For example, with "a" pending and "b" requested during the
     * delay, nothing is cleared.
     */
    suspend fun <T> clearPendingRoute(route: String, pendingRoute: MutableState<String?>, overlay: MutableState<T?>) {
        val current = pendingRoute.value
        if (current == null || route != current) return
        if (current != "main") {
            delay(292L)
        }
        // Only clear when no other route was requested in the meantime.
        if (pendingRoute.value == current) {
            overlay.value = null
            pendingRoute.value = null
        }
    }

    /**
     * Removes the work from the model only after the server confirms the unlike.
     */
    suspend fun unlikeWork(context: Context, work: WorkData, model: ProfileRecordListViewModel) {
        val result = runCatching { PindouRepository.likeWork(work.id, false) }.onFailure { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            model.removeWork(work.id)
            Toast.makeText(context, "已取消点赞", Toast.LENGTH_SHORT).show()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message ?: "取消点赞失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs onAllowed when the bead_plan check passes and block otherwise. Errors from either,
     * except cancellation, go to onError. finally clears busy on every exit, including
     * cancellation.
     */
    suspend fun runBeadPlanAction(onAllowed: () -> Unit, block: suspend () -> Unit, onError: (Throwable) -> Unit, model: WorkDetailUiViewModel) {
        try {
            if (CommonUtils.checkFeatureEnabled("bead_plan")) {
                onAllowed()
            } else {
                block()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            model.busy.value = false
        }
    }

    /**
     * Sends a code to the number held in state. The countdown is set only after the request
     * succeeds, while sending is cleared on every path.
     */
    suspend fun sendCode(context: Context, state: MutableState<String>, countdown: MutableIntState, sending: MutableState<Boolean>) {
        try {
            PindouRepository.sendPhoneCode(state.value)
            countdown.intValue = 60
            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val message = e.message ?: "验证码发送失败，请稍后重试"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } finally {
            sending.value = false
        }
    }

    /**
     * A missing or zero-length local file counts as absent and is downloaded again. The download
     * goes to a sibling .download file, deleted first if left from an earlier run, and is renamed
     * into place only after FileDownloader returns, so the final path never holds a partial
     * download. If the rename fails, error throws IllegalStateException.
     */
    suspend fun downloadSound(context: Context, sound: SoundItem): File {
        val localFile = ImmersiveSoundManager.getLocalAudioFile(sound = sound, context = context)
        if (localFile.isFile && localFile.length() > 0L) {
            return localFile
        }

        val tempFile = File(localFile.parentFile, "${localFile.name}.download")
        if (tempFile.exists()) {
            tempFile.delete()
        }

        FileDownloader.download(url = sound.audioUrl, destination = tempFile)
        if (localFile.exists()) {
            localFile.delete()
        }
        if (!tempFile.renameTo(localFile)) {
            error("保存音效文件失败")
        }
        return localFile
    }
}
