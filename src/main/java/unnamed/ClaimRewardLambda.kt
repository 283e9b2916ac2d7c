/*
 * Claims reward tasks through the repository, shows a rewarded ad where the task requires one, and
 * logs finished exports in the local database. The claim functions report progress through Compose
 * MutableState flags owned by the caller (purchasing, claimed, error and, for the edit ad,
 * justGranted). A task must be claimed successfully before any ad is shown, and the balance reward
 * is applied only after the ad callback reports success. Export logging replaces any earlier
 * record for the same file path, then inserts a fresh one.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.data.ExportRecordEntity
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.TaskItemData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * The claim result is held until the ad finishes, so a claimed task whose ad fails never reaches
 * applyBalanceReward.
 */
private suspend fun claimRewardAd(
    activity: Activity,
    scope: CoroutineScope,
    purchasing: MutableState<Boolean>,
    justGranted: MutableState<Boolean>,
    claimed: MutableState<Boolean>,
    context: Context,
    error: MutableState<String?>
) {
    // 先领取奖励任务再展示广告：任务无法领取时不主动展示广告。
    runCatching { PindouRepository.claimTask("reward_ad_edit") }
        .onSuccess { result ->
            RewardedAdManager.showRewardAd(activity, false) { succeeded, _ ->
                purchasing.value = false
                // Comparing with true means anything other than an explicit true, including null
                // if the callback passes one, takes the failure branch.
                if (succeeded == true) {
                    justGranted.value = true
                    applyBalanceReward(context, result)
                    // Clearing justGranted in a separate coroutine keeps the ad callback from
                    // suspending while the granted state stays visible for 1600 ms.
                    claimed.value = true; scope.launch { delay(1600); justGranted.value = false }
                } else {
                    error.value = "广告播放遇到了问题"
                }
            }
        }
        .onFailure { if (it is CancellationException) throw it; purchasing.value = false; justGranted.value = true; launchStateReset(scope, claimed); Toast.makeText(context, it.message ?: "任务领取失败", Toast.LENGTH_SHORT).show() }
}

/** 导出成功后把文件登记到导出记录库。 */
private suspend fun saveExportRecord(
    filePath: String,
    format: String,
    context: Context,
    name: String,
    coverPath: String
) {
    if (filePath.isBlank()) return
    // For example "pdf" and any format containing "图纸" become "PDF", while "PNG" becomes "图片".
    val normalizedFormat = if (format.equals("PDF", true) || format.contains("图纸")) "PDF" else "图片"
    val dao = AppDatabase.getDatabase(context).dao()
    // Deleting the old row first keeps at most one record per file path through this function.
    dao.getExportRecordByFilePath(filePath)?.let { oldRecord ->
        dao.deleteExportRecordById(oldRecord.id)
        val oldCover = oldRecord.coverPath
        // Only plain filesystem paths are considered, and the cover is deleted only when its
        // parent's canonical path equals the private export-covers directory, so covers stored
        // elsewhere are left alone.
        if (oldCover.isNotBlank() && !oldCover.startsWith("content://") && !oldCover.startsWith("file://")) {
            val coverFile = File(oldCover)
            if (coverFile.parentFile?.canonicalPath == AppPrivateDirectories.exportCovers(context).canonicalPath) runCatching { coverFile.delete() }
        }
    }
    val fileSize = runCatching {
        if (filePath.startsWith("content://")) {
            context.contentResolver.openAssetFileDescriptor(Uri.parse(filePath), "r")?.use { it.length }
        } else File(filePath.removePrefix("file://")).takeIf { it.isFile }?.length()
    }.getOrNull()
    // For example 500 bytes gives "500 B", 1536 gives "1.5 KB" and 2097152 gives "2.0 MB"; the
    // decimal separator follows the default locale.
    val sizeText = when {
        fileSize == null || fileSize < 0L -> "未知大小"
        fileSize >= 1024L * 1024L -> String.format(Locale.getDefault(), "%.1f MB", fileSize / (1024f * 1024f))
        fileSize >= 1024L -> String.format(Locale.getDefault(), "%.1f KB", fileSize / 1024f)
        else -> "$fileSize B"
    }
    dao.insertExportRecord(
        ExportRecordEntity(
            id = UUID.randomUUID().toString(),
            title = name.ifBlank { "未命名图纸" },
            exportType = normalizedFormat,
            fileSize = sizeText,
            filePath = filePath,
            coverPath = coverPath,
            createdAt = System.currentTimeMillis()
        )
    )
}

private suspend fun claimTaskReward(
        task: TaskItemData,
        eventId: String,
        context: Context,
        scope: CoroutineScope,
        purchasing: MutableState<Boolean>,
        claimed: MutableState<Boolean>,
        error: MutableState<String?>
    ) {
        runCatching {
            PindouRepository.claimTask(task.task.code, eventId)
        }
            .onSuccess { result ->
                // 激励广告和补签任务需先展示广告。
                val shouldShowAd = task.task.taskType.startsWith("reward_ad") || task.task.taskType == "makeup_sign"
                // Ad-gated tasks are those whose type starts with "reward_ad" or equals
                // "makeup_sign"; any other task redeems its claim token instead, which then
                // handles the flags.
                if (shouldShowAd) {
                    val activity = context as? android.app.Activity
                    // An ad needs an Activity, so a non-Activity context ends here without showing
                    // one.
                    if (activity == null) { error.value = ""; Toast.makeText(context, "当前页面无法唤起广告", Toast.LENGTH_SHORT).show(); return@onSuccess }
                    // The boolean argument is true only for the makeup_sign task.
                    RewardedAdManager.showRewardAd(activity, task.task.taskType == "makeup_sign") { success, _ ->
                        purchasing.value = false
                        if (success == true) { claimed.value = true; applyBalanceReward(context, result) } else error.value = "广告奖励未完成"
                    }
                } else {
                // 普通任务凭领取令牌在协程中兑换奖励。
                scope.launch { redeemClaimToken(result.token, context, scope, purchasing, claimed, error) }
                }
            }
            .onFailure { exception ->
                if (exception is CancellationException) throw exception
                error.value = ""
                Toast.makeText(context, exception.message, Toast.LENGTH_SHORT).show()
            }
    }
