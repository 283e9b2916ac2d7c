/*
 * Saves bead plan snapshots as JSON files in the app's bead-plan directory and loads them back, on
 * the IO dispatcher. save converts with toJson, writes a temporary file and moves it onto the
 * target, and returns the absolute path. Passing that path back as existingPath overwrites the
 * same plan. load reads a path back through toSnapshot, and delete removes a file.
 */
package com.lanbevik.pindou.success.beadplan

import android.content.Context
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object BeadPlanStore {
    suspend fun save(context: Context, snapshot: BeadPlanSnapshot, existingPath: String? = null): String {
        return withContext(Dispatchers.IO) {
            // 仅复用计划目录内的已有路径，否则新建计划文件。
            val file = existingPath
                ?.let(::File)
                ?.takeIf { it.parentFile?.canonicalPath == AppPrivateDirectories.beadPlans(context).canonicalPath }
                ?: File(AppPrivateDirectories.beadPlans(context), "plan_${UUID.randomUUID()}.json")
            // 先写临时文件，再替换目标文件。
            val tempFile = File(file.parentFile, "${file.name}.tmp")
            tempFile.writeText(snapshot.toJson().toString(), Charsets.UTF_8)
            // renameTo may fail when the target already exists, so the old file is then kept as a backup until the new one is in place.
            // On failure the temp file stays behind and no path is returned.
            if (!tempFile.renameTo(file)) {
                // This is the fallback path. It moves the existing file aside, then moves the temp
                // file in, restores the backup if that second move fails, and removes the backup
                // only after success.
                val backupFile = File(file.parentFile, "${file.name}.bak")
                val backedUp = file.exists()
                if (backedUp && !file.renameTo(backupFile)) {
                    error("保存拼豆计划失败")
                }
                if (!tempFile.renameTo(file)) {
                    if (backedUp) {
                        backupFile.renameTo(file)
                    }
                    error("保存拼豆计划失败")
                }
                if (backedUp) {
                    backupFile.delete()
                }
            }
            file.absolutePath
        }
    }

    /**
     * A missing path or a directory throws IllegalArgumentException, and malformed JSON throws
     * JSONException from parsing.
     */
    suspend fun load(path: String): BeadPlanSnapshot? {
        return withContext(Dispatchers.IO) {
            File(path)
                .takeIf(File::isFile)
                ?.readText(Charsets.UTF_8)
                ?.let { JSONObject(it).toSnapshot() }
                ?: throw IllegalArgumentException("拼豆计划文件不存在")
        }
    }

    /**
     * Both exceptions and a false result from delete are ignored.
     */
    fun delete(path: String) {
        runCatching {
            File(path).delete()
        }
    }
}
