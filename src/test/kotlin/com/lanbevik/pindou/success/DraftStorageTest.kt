/*
 * Checks drafts at the storage layer without launching a screen. A database file written by hand
 * in an older schema must still give back its draft once the app's Room database opens it. A layer
 * must also survive a round trip through CanvasLayerSerializer's text form, even when its name
 * holds characters such as '|' and '%'.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Drafts as they are stored: the database file across an app update, and the layers' text form. */
@RunWith(RobolectricTestRunner::class)
class DraftStorageTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theDraftsOfAVersion6DatabaseOutliveTheUpdate() {
        // The file is placed at the path the app looks up for this database. Its parent folder is
        // created first because a fresh test app may not have a databases directory yet.
        val file = app.getDatabasePath("perler_beads_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `serializedLayers` TEXT NOT NULL, `isFinished` INTEGER NOT NULL, `recentColorCodes` TEXT NOT NULL DEFAULT '', `isUploaded` INTEGER NOT NULL DEFAULT 0, `isPinned` INTEGER NOT NULL DEFAULT 0, `importedImagePath` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetTitle` TEXT NOT NULL, `targetAuthor` TEXT NOT NULL, `reportReason` TEXT NOT NULL, `isProcessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
            // Only the columns without a default are given, so the rest of the row comes from the
            // schema's defaults; the empty serializedLayers is never read in this test.
            db.execSQL("INSERT INTO drafts (title, width, height, serializedLayers, isFinished, timestamp) VALUES ('旧草稿', 4, 4, '', 0, 1)")
            // Setting the SQLite user version to 6 is what makes Room treat the file as that
            // version when it opens it.
            db.version = 6
        }
        val drafts = runBlocking { AppDatabase.getDatabase(app).dao().getAllDrafts().first() }
        assertEquals(listOf("旧草稿"), drafts.map { it.title })
    }

    @Test
    fun aLayerNamedWithTheFieldSeparatorComesBackWhole() {
        val layer = CanvasLayer("layer_1", "草|稿 100%", true, isVisible = false, pixelData = Array(4) { if (it == 1) "A1" else "" })
        val back = CanvasLayerSerializer.deserialize(CanvasLayerSerializer.serialize(listOf(layer)), 4).single()
        assertEquals(listOf("草|稿 100%", "true", "false", "", "A1"), listOf(back.name, "${back.isCanvasType}", "${back.isVisible}") + back.pixelData.take(2))
    }
}
