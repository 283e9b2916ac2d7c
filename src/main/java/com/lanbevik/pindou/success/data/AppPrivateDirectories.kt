/*
 * Maps app features to fixed subdirectories under the app's private filesDir, and creates each
 * directory whenever its path is asked for. A catalog tags every directory with a key, a retention
 * class and a clearable flag. The cleanup functions filter that catalog and pass the result to
 * clearEntries. clearEntries deletes the contents of each clearable directory but keeps the
 * directory itself, and returns how many bytes were counted.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import java.io.File

object AppPrivateDirectories {
    /**
     * PERSISTENT holds user data, DOWNLOADED holds fetched resources, and TEMPORARY holds working
     * files. Only the last two appear with clearable = true in the catalog.
     */
    enum class Retention { PERSISTENT, DOWNLOADED, TEMPORARY }

    data class Entry(
        val key: String,
        val retention: Retention,
        val directory: File,
        val clearable: Boolean,
    )

    /**
     * Each accessor goes through dir, which calls mkdirs. Just asking for a path therefore creates
     * that directory.
     */
    fun editorImports(context: Context) = dir(context, "editor_import_images")
    fun workPatternJson(context: Context) = dir(context, "work_pattern_json")
    fun beadPlans(context: Context) = dir(context, "bead_plans")
    fun immersionAudio(context: Context) = dir(context, "immersion_sound_audio")
    fun exportCovers(context: Context) = dir(context, "export_covers")
    fun cloudDraftRestores(context: Context) = dir(context, "cloud_drafts/restored")
    fun partnerRuntimeRoot(context: Context) = dir(context, "downloaded_resources/partner_runtime")
    /**
     * Example: user 3, partner 7, version 2 gives
     * downloaded_resources/partner_runtime/user_3/partner_7/version_2. It has no catalog entry of
     * its own and is removed together with partnerRuntimeRoot.
     */
    fun partnerVersion(context: Context, userId: Long, partnerId: Long, version: Long) =
        dir(
            context,
            "downloaded_resources/partner_runtime/user_$userId/partner_$partnerId/version_$version",
        )

    fun uploadImageWork(context: Context) = dir(context, "temporary_work/upload_image_compress")
    fun cloudDraftUploads(context: Context) = dir(context, "temporary_work/cloud_drafts/uploads")
    fun cloudDraftDownloads(context: Context) = dir(context, "temporary_work/cloud_drafts/downloads")
    fun memberMaterials(context: Context) = dir(context, "temporary_work/member_material")
    fun memberProofs(context: Context) = dir(context, "temporary_work/member_proofs")
    fun feedbackImages(context: Context) = dir(context, "temporary_work/feedback_images")
    fun publishWork(context: Context) = dir(context, "temporary_work/publish")

    /**
     * Building the catalog calls every accessor, so it creates all of these directories. The
     * clearable flag, not the retention class, decides what clearEntries deletes.
     */
    fun catalog(context: Context): List<Entry> =
        listOf(
            Entry("editor_imports", Retention.PERSISTENT, editorImports(context), false),
            Entry("work_pattern_json", Retention.PERSISTENT, workPatternJson(context), false),
            Entry("bead_plans", Retention.PERSISTENT, beadPlans(context), false),
            Entry("immersion_audio", Retention.PERSISTENT, immersionAudio(context), false),
            Entry("export_covers", Retention.PERSISTENT, exportCovers(context), false),
            Entry("cloud_draft_restores", Retention.PERSISTENT, cloudDraftRestores(context), false),
            Entry("partner_runtime", Retention.DOWNLOADED, partnerRuntimeRoot(context), true),
            Entry("upload_image_work", Retention.TEMPORARY, uploadImageWork(context), true),
            Entry("cloud_draft_uploads", Retention.TEMPORARY, cloudDraftUploads(context), true),
            Entry("cloud_draft_downloads", Retention.TEMPORARY, cloudDraftDownloads(context), true),
            Entry("member_material", Retention.TEMPORARY, memberMaterials(context), true),
            Entry("member_proofs", Retention.TEMPORARY, memberProofs(context), true),
            Entry("feedback_images", Retention.TEMPORARY, feedbackImages(context), true),
            Entry("publish_work", Retention.TEMPORARY, publishWork(context), true),
        )

    /**
     * Every TEMPORARY entry is also clearable, so all seven working directories are emptied.
     */
    fun clearTemporary(context: Context): Long = clearEntries(catalog(context).filter { it.retention == Retention.TEMPORARY })

    /**
     * The filter matches only the partner_runtime entry, so only the downloaded partner resources
     * are removed.
     */
    fun clearDownloadedPartners(context: Context): Long =
        clearEntries(catalog(context).filter { it.key == "partner_runtime" && it.retention == Retention.DOWNLOADED })

    // Deletes the contents of each clearable directory and returns the number of bytes freed.
    private fun clearEntries(entries: List<Entry>): Long =
        entries
            .filter { it.clearable }
            .sumOf { entry ->
                entry.directory.listFiles().orEmpty().sumOf { file ->
                    sizeRecursively(file).also { file.deleteRecursively() }
                }
            }

    private fun dir(context: Context, relativePath: String): File =
        File(context.filesDir, relativePath).also { it.mkdirs() }

    /**
     * Size is counted before deletion. A file gives its length, a directory gives the sum over its
     * children, and anything else, such as a path that no longer exists, counts as 0. A listFiles
     * null becomes an empty list, which sums to 0.
     */
    private fun sizeRecursively(file: File): Long =
        when {
            file.isFile -> file.length()
            file.isDirectory -> file.listFiles().orEmpty().sumOf(::sizeRecursively)
            else -> 0L
        }
}
