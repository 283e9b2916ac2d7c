package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.ReportData
import com.lanbevik.pindou.success.network.UpdateUserProfileRequest
import com.lanbevik.pindou.success.network.WorkData
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The profile screens' account actions. Each one goes to the server through [PindouRepository] or
 * [AppMmkvStore] and keeps [UserProfileState] in step; a failure is shown as a toast and not
 * thrown.
 */
object UserProfileStore {

    /**
     * Copies the picked image into the upload work directory and hands it to [AvatarUploadTask],
     * which compresses, uploads and saves it as the avatar. [loading] is true while this runs.
     */
    suspend fun saveAvatar(context: Context, uri: Uri, loading: MutableState<Boolean>) {
        val source = runCatching {
            withContext(Dispatchers.IO) {
                val file = File(AppPrivateDirectories.uploadImageWork(context), "avatar_source_${System.currentTimeMillis()}")
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                } ?: error("头像图片读取失败")
                file
            }
        }
        source.onFailure { e ->
            if (e is CancellationException) throw e
            Toast.makeText(context, "头像同步失败：" + (e.message ?: "请稍后重试"), Toast.LENGTH_SHORT).show()
        }
        val file = source.getOrNull() ?: return
        coroutineScope { AvatarUploadTask(loading, file.absolutePath, context, UserProfileState.nickname).run(this) }
    }

    /** Saves [birthday] (yyyy-MM-dd) with the rest of the current profile. */
    suspend fun updateBirthday(context: Context, birthday: String) {
        runCatching {
            AppMmkvStore.updateProfile(
                UpdateUserProfileRequest(
                    nickname = UserProfileState.nickname.value,
                    avatarUrl = UserProfileState.avatarUrl.value.takeUnless { it.isBlank() },
                    gender = when (UserProfileState.genderText.value) {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    },
                    birthday = normalizeDate(birthday)
                )
            )
        }.onSuccess { updated ->
            UserProfileState.updateFromUserData(updated)
            Toast.makeText(context, "个人资料已同步", Toast.LENGTH_SHORT).show()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Toast.makeText(context, "资料同步失败：${error.message ?: "请稍后重试"}", Toast.LENGTH_SHORT).show()
        }
    }

    /** The works the user liked, newest first as the server lists them (first 50). */
    suspend fun likedWorks(context: Context): List<WorkData> =
        loadWorks(context) { PindouRepository.likeHistory(1, 50).list.mapNotNull { it.work } }

    /** The works the user browsed, as the server lists them (first 50). */
    suspend fun browseHistory(context: Context): List<WorkData> =
        loadWorks(context) { PindouRepository.browseHistory(1, 50).list.mapNotNull { it.work } }

    /** The user's reports (first 100): the reported work's title and the report's state. */
    suspend fun reportRecords(context: Context): List<ReportRecord> {
        val result = runCatching { PindouRepository.reports(1, 100).list }.onFailure { if (it is CancellationException) throw it }
        result.exceptionOrNull()?.let { error ->
            Toast.makeText(context, error.message ?: "举报记录加载失败", Toast.LENGTH_SHORT).show()
        }
        return result.getOrDefault(emptyList()).map { report ->
            ReportRecord(
                report.work?.title?.takeIf { it.isNotBlank() } ?: report.reportType,
                when (report.status) {
                    ReportData.STATUS_PENDING -> "待处理"
                    ReportData.STATUS_ACCEPTED -> "已受理"
                    ReportData.STATUS_WITHDRAWN -> "已撤回"
                    else -> ""
                }
            )
        }
    }

    private suspend fun loadWorks(context: Context, load: suspend () -> List<WorkData>): List<WorkData> {
        val result = runCatching { load() }.onFailure { if (it is CancellationException) throw it }
        result.exceptionOrNull()?.let { error ->
            Toast.makeText(context, error.message ?: "加载失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
        return result.getOrDefault(emptyList())
    }
}
