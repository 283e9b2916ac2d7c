/*
 * Packages a local draft into a PNG cover and a zip archive holding draft.json plus the image
 * files it references, uploads both through PindouRepository, and registers the draft remotely
 * with the returned URLs, keys and archive hash. The reverse path downloads each remote archive,
 * unzips it, points stored asset paths at the extracted files and rebuilds a DraftEntity that the
 * caller's AppDao stores. Local and remote drafts are matched only through the clientDraftId
 * string built from the local id. The cover image is painted by compositing the visible canvas
 * layers cell by cell.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.lanbevik.pindou.success.network.CloudDraftData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.SaveCloudDraftRequest

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

object CloudDraftSyncManager {
    private const val DRAFT_JSON = "draft.json"
    private const val ASSET_DIR = "assets"
    /**
     * Restore strips this prefix and parses the rest as the local id, so a remote clientDraftId
     * without a numeric remainder yields id 0.
     */
    private const val CLIENT_PREFIX = "local-"

    suspend fun cloudQuotaLimit(): Int? = PindouRepository.cloudDraftQuota().limit

    /**
     * The save request needs both upload tokens and the archive hash, so the cover, archive, hash
     * and two uploads must all finish before saveCloudDraft runs; any failure in these steps
     * propagates and no remote draft is saved.
     */
    suspend fun uploadDraft(context: Context, draft: DraftEntity): CloudDraftData {
        val workDir = withContext(Dispatchers.IO) {
            // The millisecond suffix gives each upload of the same draft its own work directory.
            File(AppPrivateDirectories.cloudDraftUploads(context), "upload_${draft.id}_${System.currentTimeMillis()}")
                .also { it.mkdirs() }
        }
        val cover = createCloudDraftCover(workDir, "cover_${draft.id}.png", draft)
        val archive = createCloudDraftArchive(workDir, "draft_${draft.id}.zip", draft)
        // The hash and archive.length() describe the exact bytes uploaded below, so the archive
        // must not change between here and the save call.
        val archiveSha256 = archive.sha256()

        val coverToken = PindouRepository.uploadToAliyun(
            file = cover,
            ext = "png",
            mimeType = "image/png",
            dirName = "draftCover",
        )
        val archiveToken = PindouRepository.uploadToAliyun(
            file = archive,
            ext = "zip",
            mimeType = "application/zip",
            dirName = "draftArchive",
        )
        val remoteDraft = PindouRepository.saveCloudDraft(
            SaveCloudDraftRequest(
                clientDraftId = draft.id.toCloudClientId(),
                title = draft.title,
                width = draft.width,
                height = draft.height,
                isFinished = draft.isFinished,
                isPinned = draft.isPinned,
                coverUrl = coverToken.url,
                coverOssKey = coverToken.ossKey,
                archiveUrl = archiveToken.url,
                archiveOssKey = archiveToken.ossKey,
                recentColorCodes = draft.recentColorCodes,
                contentHash = archiveSha256,
                fileSize = archive.length(),
                deviceUpdatedAt = draft.timestamp,
            )
        )
        return remoteDraft.draft
    }

    /**
     * Does nothing when no remote draft with the matching client id turns up in the first page
     * searched by findRemoteDraft.
     */
    suspend fun deleteUploadedDraft(draft: DraftEntity) {
        val remoteDraft = findRemoteDraft(draft.id) ?: return
        PindouRepository.deleteCloudDraft(remoteDraft.id)
    }

    /**
     * Only unfinished drafts from the first page of up to 100 are restored. The count equals the
     * number of list entries, because each one is inserted or an exception ends the loop with
     * earlier inserts kept.
     */
    suspend fun syncCloudDraftsToLocal(context: Context, dao: AppDao): Int {
        val remoteDrafts = PindouRepository.cloudDrafts(page = 1, limit = 100, isFinished = false)
        var restored = 0
        remoteDrafts.list.forEach { remote ->
            val localDraft = restoreCloudDraft(context, remote)
            dao.insertDraft(localDraft)
            restored += 1
        }
        return restored
    }

    private suspend fun restoreCloudDraft(context: Context, remote: CloudDraftData): DraftEntity {
        // overwrite = true lets a repeated sync replace the previously downloaded archive for the
        // same remote id.
        val archive = withContext(Dispatchers.IO) {
            PindouRepository.downloadFile(
                url = remote.archiveUrl,
                targetDir = AppPrivateDirectories.cloudDraftDownloads(context),
                fileName = "cloud_draft_${remote.id}.zip",
                overwrite = true,
            )
        }
        return withContext(Dispatchers.IO) {
            val restoreDir = File(AppPrivateDirectories.cloudDraftRestores(context), "restored_${remote.id}_${System.currentTimeMillis()}")
                .also { it.mkdirs() }
            // Keys are zip entry names such as "draft.json" or "assets/asset_1.png".
            val extracted = unzipAll(archive, restoreDir)
            // error() throws IllegalStateException, which aborts the whole sync in
            // syncCloudDraftsToLocal.
            val draftJson = extracted[DRAFT_JSON]?.readText(Charsets.UTF_8)?.let { JSONObject(it) }
                ?: error("cloud draft zip missing draft.json")
            // Keys are absolute paths from the uploading device; values are the entry names
            // written by createCloudDraftArchive.
            val assetPathMap = draftJson.optJSONObject("assetPathMap") ?: JSONObject()
            // Maps each original asset path to the file extracted from the archive.
            val restoredPathMap = buildMap {
                assetPathMap.keys().forEach { oldPath ->
                    val entryName = assetPathMap.optString(oldPath)
                    // Mappings whose entry was not extracted are dropped, so those layers keep
                    // their original path.
                    extracted[entryName]?.takeIf { it.isFile }?.let { put(oldPath, it.absolutePath) }
                }
            }
            // Values from draft.json win over the remote metadata; clamping to 1 keeps width *
            // height at least 1 for deserialize.
            val width = draftJson.optInt("width", remote.width).coerceAtLeast(1)
            val height = draftJson.optInt("height", remote.height).coerceAtLeast(1)
            val layers = CanvasLayerSerializer.deserialize(draftJson.optString("serializedLayers"), width * height)
                .map { layer ->
                    val restoredPath = layer.referenceImagePath?.let { restoredPathMap[it] }
                    if (restoredPath != null) layer.copy(referenceImagePath = restoredPath) else layer
                }
            // A blank path becomes an empty string; a path with no extracted file is kept
            // unchanged.
            val importedImagePath = draftJson.optString("importedImagePath").takeIf { it.isNotBlank() }
                ?.let { restoredPathMap[it] ?: it }
                .orEmpty()
            // clientDraftId "local-42" restores id 42. The timestamp falls back to the current
            // time when both stored values are zero or negative.
            DraftEntity(
                id = remote.clientDraftId.removePrefix(CLIENT_PREFIX).toIntOrNull() ?: 0,
                title = draftJson.optString("title", remote.title),
                width = width,
                height = height,
                serializedLayers = CanvasLayerSerializer.serialize(layers),
                isFinished = draftJson.optBoolean("isFinished", remote.isFinished),
                recentColorCodes = draftJson.optString("recentColorCodes", remote.recentColorCodes),
                isUploaded = true,
                isPinned = draftJson.optBoolean("isPinned", remote.isPinned),
                importedImagePath = importedImagePath,
                timestamp = draftJson.optLong("timestamp", remote.deviceUpdatedAt).takeIf { it > 0 } ?: System.currentTimeMillis(),
            )
        }
    }

    private suspend fun findRemoteDraft(localDraftId: Int): CloudDraftData? {
        val clientId = localDraftId.toCloudClientId()
        // isFinished = null asks for drafts in either state, but only the first 100 are searched.
        val response = PindouRepository.cloudDrafts(page = 1, limit = 100, isFinished = null)
        return response.list.firstOrNull { it.clientDraftId == clientId }
    }

    /**
     * The archive holds draft.json first, then each asset under assets/asset_N.ext, matching the
     * assetPathMap written into draft.json.
     */
    private suspend fun createCloudDraftArchive(workDir: File, fileName: String, draft: DraftEntity): File =
        withContext(Dispatchers.IO) {
            val archive = File(workDir, fileName)
            val assets = collectAssetEntries(draft)
            val assetPathMap = JSONObject()
            assets.forEach { entry ->
                assetPathMap.put(entry.source.absolutePath, entry.entryName)
            }
            val draftJson = JSONObject()
                .put("schema_version", 1)
                .put("title", draft.title)
                .put("width", draft.width)
                .put("height", draft.height)
                .put("serializedLayers", draft.serializedLayers)
                .put("isFinished", draft.isFinished)
                .put("recentColorCodes", draft.recentColorCodes)
                .put("isPinned", draft.isPinned)
                .put("importedImagePath", draft.importedImagePath)
                .put("timestamp", draft.timestamp)
                .put("assetPathMap", assetPathMap)

            archive.parentFile?.mkdirs()
            ZipOutputStream(FileOutputStream(archive)).use { zip ->
                zip.putNextEntry(ZipEntry(DRAFT_JSON))
                zip.write(draftJson.toString().toByteArray(Charsets.UTF_8))
                zip.closeEntry()
                // Asset bytes are copied verbatim; the map in draft.json is the only link back to
                // the source paths.
                assets.forEach { asset ->
                    zip.putNextEntry(ZipEntry(asset.entryName))
                    asset.source.inputStream().use { input -> input.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            archive
        }

    /**
     * The bitmap is drawn on the Default dispatcher and written on IO; it is recycled right after
     * compression, so it cannot be reused after this call.
     */
    private suspend fun createCloudDraftCover(workDir: File, fileName: String, draft: DraftEntity): File =
        withContext(Dispatchers.Default) {
            val bitmap = buildCloudDraftCoverBitmap(draft)
            withContext(Dispatchers.IO) {
                val cover = File(workDir, fileName)
                cover.outputStream().use { output ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }
                bitmap.recycle()
                cover
            }
        }

    private fun buildCloudDraftCoverBitmap(draft: DraftEntity): Bitmap {
        val sourceWidth = draft.width.coerceAtLeast(1)
        val sourceHeight = draft.height.coerceAtLeast(1)
        val targetMaxEdge = 720
        // Cell size is 720 divided by the longer edge, clamped to 3..24: 29 cells gives 24 px (696
        // px wide), 100 gives 7 (700 px), 300 gives 2 raised to 3 (900 px), so edges over 240
        // cells exceed 720 px.
        val cellPx = (targetMaxEdge / maxOf(sourceWidth, sourceHeight)).coerceIn(3, 24)
        val outputWidth = sourceWidth * cellPx
        val outputHeight = sourceHeight * cellPx
        val bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        // The white fill shows through empty and translucent cells, because drawRect blends each
        // cell color over it.
        canvas.drawRect(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat(), paint.apply { color = Color.WHITE })

        buildVisibleCells(draft).forEach { cell ->
            paint.color = Color.argb((cell.alpha * 255).roundToInt().coerceIn(0, 255), cell.r, cell.g, cell.b)
            canvas.drawRect(
                cell.x * cellPx.toFloat(),
                cell.y * cellPx.toFloat(),
                (cell.x + 1) * cellPx.toFloat(),
                (cell.y + 1) * cellPx.toFloat(),
                paint,
            )
        }

        return bitmap
    }

    /**
     * Layers are applied in deserialized order: the first visible layer with a code creates a
     * cell, and later layers blend over it. Index maps to x = index % width, y = index / width;
     * with width 10, index 23 is (3, 2).
     */
    private fun buildVisibleCells(draft: DraftEntity): List<CoverCell> {
        val width = draft.width.coerceAtLeast(1)
        val height = draft.height.coerceAtLeast(1)
        val cells = arrayOfNulls<CoverCell>(width * height)
        CanvasLayerSerializer.deserialize(draft.serializedLayers, width * height)
            .filter { it.isVisibleCanvasLayer() }
            .forEach { layer ->
                val opacity = layer.opacity.coerceIn(0f, 1f).toDouble()
                if (opacity <= 0.0) return@forEach
                // Taking the smaller size keeps the loop inside both the grid and the layer's
                // pixel data.
                val limit = minOf(cells.size, layer.pixelData.size)
            for (index in 0 until limit) {
                val code = layer.pixelData[index]
                // An empty code means the cell has no color on this layer.
                if (code.isEmpty()) continue
                // The layer's saved hex for this code takes precedence over palette lookups.
                val rgb = code.resolveRgb(layer.colorSnapshot[code])
                val base = cells[index]
                cells[index] = if (base == null) {
                    CoverCell(
                        x = index % width,
                        y = index / width,
                        r = rgb.first,
                        g = rgb.second,
                        b = rgb.third,
                        alpha = opacity,
                    )
                } else {
                    base.blendOver(rgb, opacity)
                }
            }
        }
        return cells.filterNotNull()
    }

    // Source-over compositing of a layer color onto an already painted cell.
    private fun CoverCell.blendOver(rgb: Triple<Int, Int, Int>, topAlpha: Double): CoverCell {
        // Example: opaque red under a 0.5 top of blue gives bottomWeight 0.5 and outAlpha 1.0, so
        // r = 127.5 and b = 127.5, each rounding to 128. Two 0.5 layers give bottomWeight 0.25 and
        // outAlpha 0.75.
        val bottomAlpha = alpha
        val topWeight = topAlpha
        val bottomWeight = bottomAlpha * (1.0 - topWeight)
        val outAlpha = topWeight + bottomWeight
        if (outAlpha <= 0.0) return this
        val outR = (rgb.first * topWeight + r * bottomWeight) / outAlpha
        val outG = (rgb.second * topWeight + g * bottomWeight) / outAlpha
        val outB = (rgb.third * topWeight + b * bottomWeight) / outAlpha
        return copy(
            r = outR.roundToInt().coerceIn(0, 255),
            g = outG.roundToInt().coerceIn(0, 255),
            b = outB.roundToInt().coerceIn(0, 255),
            alpha = outAlpha,
        )
    }

    /**
     * x and y are grid coordinates, r, g and b are 0..255 and alpha is 0..1.
     */
    data class CoverCell(
        val x: Int,
        val y: Int,
        val r: Int,
        val g: Int,
        val b: Int,
        val alpha: Double,
    )

    private fun CanvasLayer.isVisibleCanvasLayer(): Boolean =
        isCanvasType && isVisible

    /**
     * Tries the saved hex first, ignoring strings Color.parseColor rejects, then the active brand
     * palette, then BeadColorPalette, and finally a neutral gray of 192 for unknown codes.
     */
    private fun String.resolveRgb(savedHex: String?): Triple<Int, Int, Int> {
        val parsedSavedColor = savedHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        if (parsedSavedColor != null) {
            return Triple(
                Color.red(parsedSavedColor),
                Color.green(parsedSavedColor),
                Color.blue(parsedSavedColor),
            )
        }
        val color = ActiveBrandPalette.colors.value.firstOrNull { it.code == this }
            ?: BeadColorPalette.findByCode(this)
        return if (color != null) {
            Triple(color.r, color.g, color.b)
        } else {
            Triple(192, 192, 192)
        }
    }

    /**
     * Paths are deduplicated by absolute path in first-seen order, with the imported image first;
     * blank paths, missing files and empty files are skipped.
     */
    private fun collectAssetEntries(draft: DraftEntity): List<AssetEntry> {
        val paths = linkedMapOf<String, File>()
        fun addPath(path: String?) {
            val normalized = path?.trim()?.takeIf { it.isNotBlank() } ?: return
            val file = File(normalized)
            if (!file.isFile || file.length() <= 0L) return
            paths[file.absolutePath] = file
        }
        addPath(draft.importedImagePath)
        // The unclamped width * height is passed here, unlike in buildVisibleCells.
        CanvasLayerSerializer.deserialize(draft.serializedLayers, draft.width * draft.height).forEach { layer ->
            addPath(layer.referenceImagePath)
        }
        // Numbering starts at 1, e.g. "assets/asset_1.png"; a file without an extension gets
        // ".bin".
        return paths.values.mapIndexed { index, source ->
            val extension = source.extension.takeIf { it.isNotBlank() } ?: "bin"
            AssetEntry(
                source = source,
                entryName = "$ASSET_DIR/asset_${index + 1}.$extension",
            )
        }
    }

    data class AssetEntry(
        val source: File,
        val entryName: String,
    )

    /**
     * Directory entries produce no files; if an entry name repeats, the later file replaces the
     * earlier one in the map.
     */
    private fun unzipAll(zipFile: File, targetDir: File): Map<String, File> {
        val result = linkedMapOf<String, File>()
        ZipInputStream(FileInputStream(zipFile)).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                // Entries that could escape the target directory are skipped.
                val entryName = entry.name.takeIf { it.isNotBlank() && !it.contains("..") && !it.startsWith("/") }
                if (entryName != null && !entry.isDirectory) {
                    val output = File(targetDir, entryName)
                    output.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, so each file receives only
                    // that entry's bytes.
                    output.outputStream().use { out -> input.copyTo(out) }
                    result[entryName] = output
                }
                input.closeEntry()
            }
        }
        return result
    }

    /**
     * For example, 42 becomes "local-42".
     */
    private fun Int.toCloudClientId(): String = "$CLIENT_PREFIX$this"

    /**
     * The file is streamed in buffer-sized chunks, so large archives are never held in memory.
     */
    private fun File.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
