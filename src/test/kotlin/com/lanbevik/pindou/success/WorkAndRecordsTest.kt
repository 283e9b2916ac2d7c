/*
 * Four Robolectric tests of a work's detail screens and the profile's record lists. Each test
 * calls loginAs with its own phone number, prepares or reads state through PindouRepository
 * against the test backend, and drives the UI by texts, tags, content descriptions and button
 * positions. The likes and published-work tests check both the screen and the backend after each
 * change. The export test writes a file and an export record directly, then follows the record's
 * click to the viewer intent. closeLaunched runs after every test.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.ExportRecordEntity
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.PublishWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A work's detail and its pattern, liked works (我的收藏), my published works (我的发布) and export records (导出记录). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WorkAndRecordsTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aWorksDetailOpensItsPatternPreviewAndItsSlices() {
        loginAs("13800138100")
        val scenario = launchAgreed()
        // Up to 100 recommended works are fetched, so whichever of them the home screen shows can
        // be matched by its title.
        val works = runBlocking { PindouRepository.recommendWorks(limit = 100).list }
        rule.awaitUntil(20_000) { works.any { rule.exists(it.title) } }
        val work = works.first { rule.exists(it.title) }
        // A title can sit on more than one node, so the first of all matches is clicked rather
        // than requiring a single one.
        rule.onAllNodesWithText(work.title)[0].performClick()
        rule.awaitUntil(20_000) { rule.exists("🎨 推荐配色方案") }
        // The bottom bar: download (slices) on the left, open the pattern on the right; both icons only.
        fun bottomButton(right: Boolean): SemanticsMatcher {
            val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes()
            // Recomputed on each call because the detail screen and the pattern screen lay out
            // their buttons differently. The two buttons lowest on screen are kept, then ordered
            // left to right; e.g. tops 10, 900, 900 keep the two at 900, and index 1 is the right
            // one.
            val bottom = buttons.sortedBy { it.boundsInRoot.top }.takeLast(2).sortedBy { it.boundsInRoot.left }
            val id = bottom[if (right) 1 else 0].id
            // Matching by semantics id lets the test address an icon-only button that has no text.
            return SemanticsMatcher("bottom button") { it.id == id }
        }
        rule.onNode(bottomButton(right = true)).performClick()
        // pattern!! fails the test if the chosen work has no pattern.
        val pattern = work.pattern!!
        // The pattern screen's summary line; e.g. 12 colours and 340 beads must read 12 种色 · 340
        // 颗.
        rule.awaitUntil(20_000) { rule.exists("${pattern.colorCount} 种色 · ${pattern.totalBeads} 颗") }
        rule.onNodeWithText(work.title).assertExists()
        // Back goes through the activity's OnBackPressedDispatcher; the detail heading is awaited
        // before the left button is looked up again.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.awaitUntil { rule.exists("🎨 推荐配色方案") }
        rule.onNode(bottomButton(right = false)).performClick()
        // These two texts mark the slicing screen that the download button opens.
        rule.awaitUntil(20_000) { rule.exists("自由切片") && rule.exists("生成拼豆计划") }
    }

    @Test
    fun aWorkLikedFromSearchIsListedUnderMyLikesUntilUnliked() {
        loginAs("13800138101")
        val scenario = launchAgreed()
        rule.onNodeWithText("搜索作品").performClick()
        rule.onNodeWithTag("search_screen_bar").performTextInput("熊猫")
        rule.onNodeWithText("搜索").performClick()
        // The backend's first result for the same keyword is the work whose like button is
        // pressed.
        val work = runBlocking { PindouRepository.searchWorks(keyword = "熊猫").list.first() }
        // The like button must sit under an ancestor whose text is the work's title, so another
        // result's like button can't match.
        val like = hasContentDescription("点赞") and hasClickAction() and hasAnyAncestor(hasText(work.title))
        rule.awaitUntil(20_000) { rule.onAllNodes(like).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(like).performClick()
        // Only the toast's 已点赞 prefix is checked.
        rule.awaitUntil(20_000) { ShadowToast.getTextOfLatestToast()?.startsWith("已点赞") == true }
        // The backend's like history for this user must hold exactly this one work id.
        assertEquals(listOf(work.id), runBlocking { PindouRepository.likeHistory(1, 50).list.map { it.workId } })
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("我的收藏").performClick()
        rule.awaitUntil(20_000) { rule.exists("我的点赞作品") && rule.exists(work.title) }
        // 取消 is the unlike control in the likes list; afterwards both the list's empty text and an
        // empty backend history are required.
        rule.onNode(hasContentDescription("取消") and hasClickAction()).performClick()
        rule.awaitUntil(20_000) { rule.exists("暂无点赞的像素作品哦~") }
        assertTrue(runBlocking { PindouRepository.likeHistory(1, 50).list }.isEmpty())
    }

    @Test
    fun aPublishedWorkIsRenamedThenDeleted() {
        loginAs("13800138102")
        // PublishTest publishes through the app; here the work is published directly.
        val cover = runBlocking { PindouRepository.recommendWorks(limit = 1).list.first().coverUrl }
        // The backend stores a new work as pending review, which is why 待审核 is awaited on 我的发布.
        val work = runBlocking { PindouRepository.publishWork(PublishWorkRequest(title = "旧名字的小画", coverUrl = cover)) }
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("我的发布").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists("待审核") }
        rule.onNodeWithContentDescription("更多功能").performClick()
        rule.awaitUntil { rule.exists("修改作品名称") }
        rule.onNodeWithText("修改作品名称").performClick()
        rule.awaitUntil { Screens.texts().contains("保存") }
        rule.setTextInDialog("新名字")
        rule.clickInDialog("保存")
        rule.awaitUntil(20_000) { ShadowToast.showedToast("作品名称修改成功") }
        // single() fails on zero or several works, so the backend must hold exactly this work,
        // with the same id and the new title.
        assertEquals(work.id to "新名字", runBlocking { PindouRepository.myWorks().list.single().let { it.id to it.title } })
        rule.onNodeWithContentDescription("更多功能").performClick()
        rule.awaitUntil { rule.exists("新名字") && rule.exists("删除作品") }
        rule.onNodeWithText("删除作品").performClick()
        // The confirmation quotes the new name, showing that the delete acts on the renamed work.
        rule.awaitUntil { Screens.texts().contains("确认删除「新名字」？删除后不可恢复。") }
        rule.clickInDialog("删除")
        rule.awaitUntil(20_000) { rule.exists("暂无发布作品") }
        // After the delete, the backend lists no works for this user.
        assertTrue(runBlocking { PindouRepository.myWorks().list }.isEmpty())
    }

    @Test
    fun anExportSavedAsAPlainFileOpensInAViewerThroughAContentUri() {
        // Before Android 10 an export is a plain file in the Download folder of external storage.
        val pdf = File(Environment.getExternalStorageDirectory(), "Download/旧图纸.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        // The record points at the file through pdf.path and is shown as 旧图纸; its 8 B matches the
        // eight bytes of %PDF-1.4.
        runBlocking { AppDatabase.getDatabase(app).dao().insertExportRecord(ExportRecordEntity("old", "旧图纸", "PDF", "8 B", pdf.path)) }
        loginAs("13800138105")
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("导出记录").performClick()
        rule.awaitUntil { rule.exists("旧图纸") }
        rule.onNodeWithText("旧图纸").performClick()
        // The started intent carries the viewer intent in EXTRA_INTENT, as a chooser does;
        // nextStartedActivity takes the latest start recorded by the shadow application.
        val viewer = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The plain file path must reach the viewer as a content URI with the PDF MIME type, not
        // as a file URI.
        assertEquals("content" to "application/pdf", viewer.data?.scheme to viewer.type)
        // Reading through the content resolver proves the URI grants access to the same bytes.
        assertEquals("%PDF-1.4", app.contentResolver.openInputStream(viewer.data!!)!!.use { it.reader().readText() })
    }
}
