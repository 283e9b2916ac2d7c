package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskClaimData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Completes the claimed task, then checks whether the editor may be entered
 * and updates the remote config states accordingly.
 */
class TaskClaimCoroutine(
    val claimData: TaskClaimData,
    val context: Context,
    val remoteConfigLoading: MutableState<Boolean>,
    val remoteFreeEditEnabled: MutableState<Boolean>,
    val remoteCanEnterEditor: MutableState<Boolean>,
    val scope: CoroutineScope,
    val shouldOpenEditor: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiverScope: CoroutineScope) {
        // A failure in either call, including completeTask, skips the success branch and takes the
        // fallback below.
        val result = runCatching {
            PindouRepository.completeTask(claimData.token)
            CommonUtils.checkFeatureEnabled("enter_editor")
        }.onFailure { if (it is CancellationException) throw it }
        result.onSuccess { canEnter ->
            val value: Boolean = canEnter
            remoteConfigLoading.value = false
            // Both flags take the result. True shows a toast and leaves the
            // editor closed; false launches the hide step instead.
            remoteFreeEditEnabled.value = value
            remoteCanEnterEditor.value = value
            if (value) {
                Toast.makeText(
                    context,
                    "已领取免费编辑次数",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                launchStateReset(scope, shouldOpenEditor)
            }
        }
        // On failure, loading ends and editor entry is allowed anyway, then the same hide step
        // runs.
        if (result.exceptionOrNull() != null) {
            remoteConfigLoading.value = false
            remoteCanEnterEditor.value = true
            launchStateReset(scope, shouldOpenEditor)
        }
    }
}
