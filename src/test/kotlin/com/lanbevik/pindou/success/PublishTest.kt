/*
 * Seeds local and server state, then drives the app to check publishing a draft and listing Q版
 * records. The first test writes a draft straight into the Room database through the DAO, then
 * publishes it from the works tab, passing through the form's source validation before the backend
 * accepts it. The second creates a Q版 task through PindouRepository from an uploaded photo and
 * checks the tools tab lists it. Both buy a package first and refresh the stored user with
 * buyAndRefresh, so the app starts with the new purchase.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppMmkvStore
import java.io.File

/** Publishing a local draft to the community (发布作品) and the Q版 records. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Pays the first package of [productType], and the stored user takes it on before the app starts. */
    private fun buyAndRefresh(productType: String) = runBlocking {
        buy(productType)
        AppMmkvStore.fetchCurrentUser()
    }

    @Test
    fun aVipPublishesALocalDraftAndFindsItUnderMyPublishedWorks() {
        loginAs("13800138031")
        buyAndRefresh("vip")
        // A 4×4 draft with a diagonal of one colour.
        val layer = CanvasLayer("layer_1", "图层 1", true, pixelData = Array(16) { if (it % 5 == 0) "A1" else "" })
        val draftId = runBlocking {
            // insertDraft returns the new row id, which makes up the test tag of this draft's tile
            // in the cover picker.
            AppDatabase.getDatabase(app).dao()
                .insertDraft(DraftEntity(title = "斜线小画", width = 4, height = 4, serializedLayers = CanvasLayerSerializer.serialize(listOf(layer))))
        }
        launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        rule.awaitUntil { rule.exists("斜线小画") }
        // Matches the ⋮ menu inside the card titled 斜线小画, so a menu on any other card is not
        // taken.
        rule.onNode(hasText("⋮") and hasAnyAncestor(hasText("斜线小画"))).performClick()
        rule.onNodeWithText("发布作品").performClick()
        rule.onNodeWithTag("publish_add_cover_trigger").performClick()
        rule.onNodeWithTag("publish_my_work_grid_$draftId").performClick()
        rule.awaitUntil { rule.exists("已选择封面: 斜线小画") }
        rule.onNodeWithTag("publish_input_title").performTextReplacement("我的斜线")
        // Sending as a reprint without naming the original author must fail validation with the
        // author message; switching to original then lets the same form go through.
        rule.onNodeWithTag("publish_source_reprint").performScrollTo().performClick()
        rule.onNodeWithTag("publish_submit_button").performClick()
        rule.awaitUntil { rule.exists("必须注明原创作者的姓名或平台ID") }
        rule.onNodeWithTag("publish_source_original").performScrollTo().performClick()
        rule.onNodeWithTag("publish_submit_button").performClick()
        // Cover upload and submission take a backend round trip, so the wait is longer than the
        // default.
        rule.awaitUntil(20_000) { rule.exists("提交成功") }
        rule.onNodeWithText("完成").performClick()
        // The card shows the cover, the review state and the time, not the title.
        rule.awaitUntil { rule.exists("我的发布") && rule.exists("待审核") }
        // single() requires exactly one published work for this new user; its title must be the
        // edited 我的斜线, not the draft's title.
        val work = runBlocking { PindouRepository.myWorks().list.single() }
        assertEquals("我的斜线", work.title)
        assertEquals(4, work.pattern?.totalBeads)
        assertTrue(work.coverUrl.isNotBlank())
    }

    @Test
    fun chibiRecordsShowTheUsersGeneratedImages() {
        loginAs("13800138032")
        buyAndRefresh("beans")
        val task = runBlocking {
            val photo = File(app.cacheDir, "photo.png")
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The photo is uploaded first, and the task refers to it by the returned URL and
            // storage key.
            val upload = PindouRepository.uploadToAliyun(photo, "png", "image/png", PindouRepository.OSS_DIR_CHIBI_ORIGINAL)
            PindouRepository.createChibiTask(upload.url, upload.ossKey, false)
        }
        launchAgreed()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("Q版记录").performScrollTo().performClick()
        // Each record is shown by its createdAt text, which is used to find and open it; the
        // opened record must offer 分享.
        rule.awaitUntil { rule.exists(task.createdAt) }
        rule.onNodeWithText(task.createdAt).performClick()
        rule.onNodeWithText("分享").assertExists()
    }
}
