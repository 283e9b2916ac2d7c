/*
 * Keeps the active partner animation runtime in Compose-observable state and saves each prepared
 * version under per-user private directories. Both refresh and select pass the repository's data
 * through prepare, which downloads the source image, writes runtime.json and a per-user pointer
 * file, then deletes sibling version directories. Their result is published through setCurrent. If
 * refresh fails for any reason other than cancellation, loadLocal rebuilds the runtime from the
 * pointer and the saved files, giving null when any piece is missing or unreadable.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.base.network.NetworkClient
import com.lanbevik.pindou.success.network.PartnerRuntimeData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import unnamed.AppMmkvStore

object PartnerRuntimeStore {
    private val currentState = mutableStateOf<PreparedPartnerRuntime?>(null)

    val current: PreparedPartnerRuntime? get() = currentState.value

    suspend fun refresh(context: Context): PreparedPartnerRuntime? {
        val appContext = context.applicationContext
        val refreshed = runCatching { prepare(appContext, PindouRepository.currentPartner()) }
            .onFailure { if (it is CancellationException) throw it }
        val resolved = refreshed.getOrElse {
            // 接口失败时继续使用上一次已经完整下载的本地配置。
            loadLocal(appContext)
        }
        // A null result is published too, so a server reply with no partner clears the current
        // state.
        setCurrent(resolved)
        return resolved
    }

    suspend fun select(context: Context, partnerId: Long): PreparedPartnerRuntime {
        val appContext = context.applicationContext
        // Unlike refresh, select has no local fallback: a missing partner becomes an
        // IllegalStateException, and download or write errors propagate to the caller.
        val prepared = checkNotNull(prepare(appContext, PindouRepository.selectPartner(partnerId))) {
            "伙伴动画数据不完整"
        }
        setCurrent(prepared)
        return prepared
    }

    private fun setCurrent(runtime: PreparedPartnerRuntime?) {
        currentState.value = runtime
    }

    private suspend fun prepare(
        context: Context,
        runtime: PartnerRuntimeData,
    ): PreparedPartnerRuntime? {
        val partner = runtime.partner
        if (partner == null) {
            // Removing the pointer stops a later failed refresh from restoring the previously
            // chosen partner through loadLocal.
            clearPointer(context)
            return null
        }
        val asset = checkNotNull(runtime.animationData) { "伙伴动画数据为空" }
        require(asset.parts.isNotEmpty()) { "伙伴没有可播放部件" }
        val userId = currentUserId()
        val targetDir = AppPrivateDirectories.partnerVersion(
            context = context,
            userId = userId,
            partnerId = partner.id,
            version = partner.publishedVersion,
        )
        // The pointer file is written only after the image and runtime.json are in place, so a
        // failure before that leaves the pointer on the previous complete version.
        val sourceFile = PindouRepository.downloadFile(partner.sourceImageUrl, targetDir, SOURCE_FILE)
        withContext(Dispatchers.IO) {
            val adapter = NetworkClient.moshi.adapter(PartnerRuntimeData::class.java)
            atomicWrite(File(targetDir, RUNTIME_FILE), adapter.toJson(runtime))
            atomicWrite(
                pointerFile(context, userId),
                JSONObject()
                    .put("partner_id", partner.id)
                    .put("version", partner.publishedVersion)
                    .toString(),
            )
            // 只保留当前版本目录，删除同级的其他版本目录。
            targetDir.parentFile?.listFiles()
                ?.filter { it.isDirectory && it.canonicalPath != targetDir.canonicalPath }
                ?.forEach(File::deleteRecursively)
        }
        return PreparedPartnerRuntime(runtime, sourceFile, targetDir)
    }

    private suspend fun loadLocal(context: Context): PreparedPartnerRuntime? = withContext(Dispatchers.IO) {
        // Any failure, such as a missing pointer file, malformed JSON or an absent key, collapses
        // to null through getOrNull.
        runCatching {
            val userId = currentUserId()
            val pointer = JSONObject(pointerFile(context, userId).readText(Charsets.UTF_8))
            val targetDir = AppPrivateDirectories.partnerVersion(
                context = context,
                userId = userId,
                partnerId = pointer.getLong("partner_id"),
                version = pointer.getLong("version"),
            )
            val adapter = NetworkClient.moshi.adapter(PartnerRuntimeData::class.java)
            val runtime = adapter.fromJson(File(targetDir, RUNTIME_FILE).readText(Charsets.UTF_8))
                ?: return@runCatching null
            val source = File(targetDir, SOURCE_FILE)
            // An absent or zero-length image counts as an incomplete download and yields null.
            if (!source.isFile || source.length() <= 0L) return@runCatching null
            PreparedPartnerRuntime(runtime, source, targetDir)
        }.getOrNull()
    }

    private fun clearPointer(context: Context) {
        pointerFile(context, currentUserId()).delete()
    }

    private fun pointerFile(context: Context, userId: Long): File {
        return File(AppPrivateDirectories.partnerRuntimeRoot(context), "current_user_$userId.json")
    }

    /**
     * Falls back to 0 when no current user is stored, so all such sessions share one pointer file.
     */
    private fun currentUserId(): Long = AppMmkvStore.getCurrentUser()?.id ?: 0L

    private fun atomicWrite(target: File, text: String) {
        target.parentFile?.mkdirs()
        // The text goes to a sibling staging file first, and the target only takes its name
        // through the final rename, which throws IllegalStateException if it fails.
        val staging = File(target.parentFile, "${target.name}.writing")
        staging.writeText(text, Charsets.UTF_8)
        if (target.exists()) target.delete()
        check(staging.renameTo(target)) { "保存伙伴资源失败" }
    }

    private const val RUNTIME_FILE = "runtime.json"
    private const val SOURCE_FILE = "source_image"
}
