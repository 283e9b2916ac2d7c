/*
 * Suspending UI actions that call PindouRepository or AppMmkvStore, write the outcome into
 * caller-owned Compose state, and show a toast. Each one rethrows CancellationException so
 * coroutine cancellation still propagates. Other errors become a toast with the exception message,
 * or a fixed fallback text where one is given.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskPageData
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun deleteChibiTask(
    record: ChibiTaskData,
    tasks: androidx.compose.runtime.MutableState<List<ChibiTaskData>>,
    total: androidx.compose.runtime.MutableState<Long>,
    viewingRecord: androidx.compose.runtime.MutableState<ChibiTaskData?>,
    statusText: androidx.compose.runtime.MutableState<String>,
    context: android.content.Context,
) {
    // The status is set before the request suspends, so the UI shows progress while the delete
    // runs.
    statusText.value = "正在删除..."
    runCatching { PindouRepository.deleteChibiTask(record.id) }
        .onSuccess {
            // The record is removed locally by id, so the list updates without a reload.
            tasks.value = tasks.value.filterNot { it.id == record.id }
            // The count is clamped so it cannot go negative; for example, 0 - 1 is stored as 0.
            total.value = (total.value - 1).coerceAtLeast(0)
            // Clears the opened record, since it no longer exists.
            viewingRecord.value = null
            statusText.value = ""
            Toast.makeText(context, "Q版记录已删除", Toast.LENGTH_SHORT).show()
        }
        .onFailure {
            if (it is CancellationException) throw it
            statusText.value = ""
            Toast.makeText(context, it.message ?: "删除失败", Toast.LENGTH_SHORT).show()
        }
}

suspend fun phoneLogin(
    keyboardController: SoftwareKeyboardController?,
    context: Context,
    phone: State<String>,
    code: State<String>,
    isLoggedIn: MutableState<Boolean>,
    onLoginSuccess: () -> Unit,
    loading: MutableState<Boolean>,
) {
    try {
        keyboardController?.hide()
        // If this throws, the success toast and the login-state change are skipped and the catch
        // block runs.
        AppMmkvStore.phoneCodeLogin(phone.value, code.value)
        Toast.makeText(context, "登录成功！欢迎回来", Toast.LENGTH_SHORT).show()
        // onLoginSuccess fires only when the state moves from logged out to logged in.
        if (!isLoggedIn.value) {
            isLoggedIn.value = true
            onLoginSuccess()
        }
    } catch (error: Throwable) {
        if (error is CancellationException) throw error
        Toast.makeText(context, error.message ?: "登录失败，请稍后重试", Toast.LENGTH_SHORT).show()
    } finally {
        // The flag is reset on success, failure and cancellation. This function never sets it to
        // true, so the caller does that before calling.
        loading.value = false
    }
}

suspend fun updateMyWorkTitle(
    work: WorkData,
    title: String,
    works: MutableState<List<WorkData>>,
    editingTitle: MutableState<WorkData?>,
    loading: MutableState<Boolean>,
    context: Context,
) {
    loading.value = true
    runCatching { PindouRepository.updateMyWorkTitle(work.id, title) }
        .onSuccess { updated ->
            works.value = works.value.map {
                // Only title and status come from the server response. The item's other fields are
                // kept as they were.
                if (it.id == work.id) it.copy(title = updated.title, status = updated.status) else it
            }
            editingTitle.value = null
            Toast.makeText(context, "作品名称修改成功", Toast.LENGTH_SHORT).show()
        }
        .onFailure {
            if (it is CancellationException) throw it
            Toast.makeText(context, it.message ?: "修改失败，请重试", Toast.LENGTH_SHORT).show()
        }
    loading.value = false
}

private suspend fun completeTask(
    taskId: String,
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    tasks: androidx.compose.runtime.MutableState<TaskPageData?>,
    input: androidx.compose.runtime.MutableState<String>,
) {
    runCatching { PindouRepository.completeTask(taskId) }
        .onSuccess {
            // Any rewardType other than "beans" is shown as free edit chances.
            val rewardName = if (it.rewardType == "beans") "拼豆" else "次免费编辑机会"
            Toast.makeText(context, "已领取 ${it.rewardAmount} $rewardName", Toast.LENGTH_SHORT).show()
            // The refresh runs as a separate coroutine on the given scope, with showLoading false
            // so no spinner appears.
            scope.launch { loadTasks(false, loading, tasks, context) }
        }
        .onFailure { if (it is CancellationException) throw it }
        .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    // The input is cleared after success or an ordinary failure.
    input.value = ""
}
