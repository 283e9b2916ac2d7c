/*
 * Checks three ways back into content: a draft saved from the editor and reopened through the
 * works tab, a home category's listed works, and a hot search chip's results and search count. For
 * the last two, the expected titles and counts are fetched by calling PindouRepository directly
 * with runBlocking.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A saved draft reopened from 作品, a home category's works and a hot search chip. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ExportAndBrowseTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    @Test
    fun aSavedDraftReopensFromTheWorksTabWithItsCells() {
        val (scenario, model) = rule.openPaintedCanvas("13800138151")
        val code = model.layers[model.activeLayerIndex.intValue].pixelData[0]
        rule.onNodeWithText("保存").performClick()
        rule.setTextInDialog("重开小画")
        rule.clickInDialog("保存草稿")
        rule.awaitUntil(20_000) { ShadowToast.showedToast("已保存到草稿") }
        // Backing out of the editor asks for confirmation, which the next line gives with 确定.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.clickInDialog("确定")
        // Another canvas in the editor's model, so the cell can only come back from the draft.
        scenario.onActivity { model.newCanvas(30, 20) }
        rule.onNodeWithTag("nav_works").performClick()
        rule.awaitUntil { rule.exists("重开小画") }
        rule.onNodeWithText("重开小画").performClick()
        rule.awaitUntil { rule.exists("图层") }
        // The reopened draft must bring back the saved 72×72 size, the single painted cell 0 with
        // its code, and the title typed in the save dialog, replacing the 30×20 canvas.
        assertEquals(72 to 72, model.canvasWidth.intValue to model.canvasHeight.intValue)
        val cells = model.layers[model.activeLayerIndex.intValue].pixelData
        assertEquals(listOf(0), cells.indices.filter { cells[it].isNotEmpty() })
        assertEquals(code, cells[0])
        assertEquals("重开小画", model.title.value)
    }

    @Test
    fun aHomeCategoryListsTheBackendsWorksOfThatCategory() {
        loginAs("13800138152")
        launchAgreed()
        // The second category is used, so the backend must offer at least two.
        val category = runBlocking { PindouRepository.workCategories().list[1] }
        val titles = runBlocking { PindouRepository.workList(limit = 100, categoryId = category.id).list.map { it.title } }
        // These are all works the backend lists minus those in the category. Because both calls
        // use limit 100, a category with more works than that would not be fully compared.
        val others = runBlocking { PindouRepository.workList(limit = 100).list.map { it.title } } - titles.toSet()
        // Both lists must be non-empty, or the scrolling and absence checks would prove nothing.
        assertTrue(titles.isNotEmpty() && others.isNotEmpty())
        rule.awaitUntil(20_000) { rule.exists(category.name) }
        rule.onAllNodesWithText(category.name).onFirst().performClick()
        rule.awaitUntil(20_000) { titles.any { rule.exists(it) } }
        // The grid is the one node that defines a vertical scroll range; onNode fails unless
        // exactly one such node exists.
        val grid = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        titles.forEach { grid.performScrollToNode(hasText(it)) }
        // Scrolling to 没有更多了 reaches the end of the list before the other categories' titles are
        // checked to be absent.
        grid.performScrollToNode(hasText("没有更多了"))
        others.forEach { assertFalse(it, rule.exists(it)) }
    }

    @Test
    fun aHotSearchChipSearchesItsKeyword() {
        loginAs("13800138153")
        launchAgreed()
        val expected = runBlocking { PindouRepository.workList(limit = 100, keyword = "小猫").list.map { it.title } }
        // Reads the live search count of the 小猫 keyword; single fails unless exactly one hot
        // keyword is 小猫.
        fun searches() = runBlocking { PindouRepository.hotSearchKeywords().single { it.keyword == "小猫" }.searchCount }
        val before = searches()
        rule.onNodeWithText("搜索作品").performClick()
        rule.awaitUntil(20_000) { rule.exists("热门搜索") && rule.exists("小猫") }
        rule.onNodeWithText("小猫").performClick()
        // Result cards are clickable nodes without a text-input action, which keeps the search
        // bar, holding 小猫 itself, from matching a title.
        val card = hasClickAction() and !hasSetTextAction()
        rule.awaitUntil(20_000) { rule.onAllNodes(hasText(expected.first()) and card).fetchSemanticsNodes().isNotEmpty() }
        expected.forEach { rule.onNode(hasText(it) and card).assertExists() }
        rule.onNodeWithTag("search_screen_bar").assert(hasText("小猫"))
        // Clicking the chip must have raised the backend's count by exactly one.
        assertEquals(before + 1, searches())
    }
}
