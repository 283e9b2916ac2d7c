/*
 * Checks the main screen's bottom-bar tabs, the home feed, the drafts list, the tools entry and
 * the create sheet. Each test logs in with its own phone number through loginAs before
 * launchAgreed opens the app. Screens are found by visible text or by nav_* test tags, and
 * asynchronous loads are awaited with awaitUntil. Drafts are written straight through
 * AppDatabase's DAO before launch. The editor's view model is taken from the activity's
 * ViewModelProvider, so the test reads the activity-scoped instance that the create sheet acts on.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen: the bottom bar, the home feed, the drafts, the tools and the create sheet. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    /**
     * A getter, so each use asks ApplicationProvider afresh rather than holding a context in a
     * field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bottomBarSwitchesBetweenTheFourTabs() {
        loginAs("13800138021")
        val scenario = launchAgreed()
        // Each tab is checked by a label from its own content: the cloud-space banner on works,
        // the photo upload on tools, and the edit-profile entry on profile.
        rule.onNodeWithTag("nav_works").performClick()
        rule.onNodeWithText("拼豆专属云空间").assertExists()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("上传照片").assertExists()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("编辑资料").assertExists()
        rule.onNodeWithTag("nav_home").performClick()
        // The tabs opened before stay composed underneath: a tap reaches home only while home is on top.
        rule.onNodeWithText("搜索作品").performClick()
        // A search result appearing confirms that the tap reached home's search field and opened
        // the search.
        rule.onNodeWithText("马里奥").assertExists()
        // Back leaves the search for the main screen, which the start left alone on the back stack,
        // so a second back leaves the app.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("搜索作品").assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
    }

    @Test
    fun homeFeedShowsTheBackendsCategoriesAndEveryWorkPageByPage() {
        loginAs("13800138022")
        launchAgreed()
        // The full list is fetched once with a limit of 100, so the test knows every title the
        // feed must show. More than 20 titles means the feed has to load them over several pages.
        val titles = runBlocking { PindouRepository.recommendWorks(limit = 100).list.map { it.title } }
        val categories = runBlocking { PindouRepository.workCategories().list.map { it.name } }
        assertTrue(titles.size > 20)
        // Categories arrive from the backend asynchronously; once the first one shows, the rest
        // are checked directly.
        rule.awaitUntil { rule.exists(categories.first()) }
        categories.forEach { rule.onNodeWithText(it).assertExists() }
        // The feed is the one list that scrolls vertically; its header rows leave the tree as it scrolls.
        val grid = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Swipes up repeatedly, for up to 30 s, until the end marker 没有更多了 appears, so every page
        // has been asked for before the titles are checked.
        rule.awaitUntil(30_000) { grid.performTouchInput { swipeUp() }; rule.exists("没有更多了") }
        // performScrollToNode fails when no node in the grid matches, so every fetched title must
        // be present in the loaded feed.
        titles.forEach { grid.performScrollToNode(hasText(it)) }
    }

    @Test
    fun draftsArePinnedFirstRenamedAndDeleted() {
        loginAs("13800138023")
        // 86,400,000 ms is one day past now. 草稿乙 gets one millisecond more, so when neither draft
        // is pinned it is the newer of the two.
        val newest = System.currentTimeMillis() + 86_400_000
        runBlocking {
            val dao = AppDatabase.getDatabase(app).dao()
            dao.insertDraft(DraftEntity(title = "草稿甲", width = 30, height = 20, serializedLayers = "", timestamp = newest))
            dao.insertDraft(DraftEntity(title = "草稿乙", width = 30, height = 20, serializedLayers = "", timestamp = newest + 1))
        }
        launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        // Order is read from the left edge of each title's bounds in the root, so the title
        // further left comes first in its row.
        fun left(title: String) = rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.left
        fun menu(title: String, item: String) {
            // The ⋮ button is matched through an ancestor that holds the title, so the menu opened
            // is that draft's own.
            rule.onNode(hasText("⋮") and hasAnyAncestor(hasText(title))).performClick()
            rule.onNodeWithText(item).performClick()
        }
        rule.awaitUntil { rule.exists("草稿甲") }
        // Unpinned, the newer 草稿乙 comes first; pinning 草稿甲 must then move it ahead.
        assertTrue(left("草稿乙") < left("草稿甲"))
        menu("草稿甲", "置顶")
        rule.awaitUntil { left("草稿甲") < left("草稿乙") }
        menu("草稿甲", "重命名")
        rule.setTextInDialog("草稿丙")
        rule.onNodeWithText("确定").performClick()
        rule.awaitUntil { rule.exists("草稿丙") && !rule.exists("草稿甲") }
        menu("草稿丙", "删除")
        // onNodeWithText needs exactly one match, so by now the menu's 删除 item has closed and this
        // click hits the confirmation's button.
        rule.onNodeWithText("删除").performClick()
        rule.awaitUntil { !rule.exists("草稿丙") }
        rule.onNodeWithText("草稿乙").assertExists()
    }

    @Test
    fun toolsTabOpensTheBeadInventory() {
        loginAs("13800138024")
        launchAgreed()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("豆仓管理").performClick()
        rule.onNodeWithText("豆仓管理中心").assertExists()
    }

    @Test
    fun createSheetPicksAnImageOrOpensTheEditorOnA72By72Canvas() {
        loginAs("13800138025")
        val scenario = launchAgreed()
        // lateinit, because the view model is assigned inside onActivity, which runs the block
        // before returning.
        lateinit var model: EditorViewModel
        // Another size first, so a 72×72 canvas can only come from 像素创作.
        scenario.onActivity { model = ViewModelProvider(it)[EditorViewModel::class.java].apply { newCanvas(30, 20) } }
        // Both import options must start a GET_CONTENT picker for images. nextStartedActivity
        // consumes each intent, so the second pass sees only its own.
        for (option in listOf("图片导入", "图纸导入")) {
            rule.onNodeWithTag("nav_create").performClick()
            rule.onNodeWithText(option).performClick()
            val picker = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            assertEquals("image/*", picker.type)
        }
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText("像素创作").performClick()
        rule.onNodeWithText("图层").assertExists()
        // The canvas reads 72 by 72 instead of the 30 by 20 set above only if 像素创作 made a new
        // canvas on this same view model.
        assertEquals(72 to 72, model.canvasWidth.intValue to model.canvasHeight.intValue)
    }
}
