/*
 * Two Robolectric tests of the wish pool. Each reads the expected data from PindouRepository
 * first, then opens the pool through openWishPool with its own phone number. One opens the 已实现 tab
 * and follows a realized wish to its work's detail. The other supports a wish, posts a new one and
 * checks the support counts shown afterwards. The empty compose rule launches nothing itself, and
 * closeLaunched runs after each test.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wish pool (心愿池 on home): realized wishes, and the pool after a wish is posted. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WishTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private fun openWishPool(phone: String) {
        loginAs(phone)
        launchAgreed()
        rule.onNodeWithText("心愿池").performClick()
        // The pool's 愿望池 title is awaited so later steps act on the loaded pool.
        rule.awaitUntil { rule.exists("愿望池") }
    }

    @Test
    fun realizedWishesAreListedAndOpenTheirWork() {
        // Read before launching, so the test knows which wish text and work title the realized
        // list must show.
        val realized = runBlocking { PindouRepository.realizedWishes().list.first() }
        openWishPool("13800138086")
        rule.onNodeWithText("已实现").performClick()
        // The row text the screen must show, e.g. a work titled 小狐狸 gives 已实现为《小狐狸》; work!! fails
        // the test if the record has no work.
        val row = "已实现为《${realized.work!!.title}》"
        rule.awaitUntil { rule.exists("已实现的愿望") && rule.exists(realized.wish!!.content) && rule.exists(row) }
        rule.onNodeWithText(row).performClick()
        // This heading is the work detail screen's, so reaching it shows the row opened the work.
        rule.awaitUntil { rule.exists("🎨 推荐配色方案") }
    }

    @Test
    fun afterPostingAWishThePoolShowsTheNewSupportCounts() {
        // The seeded wishes have 0, 1, 2 and 0 supporters: the one with 2 is told apart by its count.
        val wish = runBlocking { PindouRepository.wishes().list.first { it.supportCount == 2 } }
        openWishPool("13800138087")
        // Matches a clickable node whose text is exactly the count; with counts 0, 1, 2 and 0,
        // support(2) finds only one node, while support(0) would find two.
        fun support(count: Int) = hasText("$count") and hasClickAction()
        rule.awaitUntil { rule.exists(wish.content) }
        rule.onNode(support(2)).performClick()
        // Polls the backend until the support raised the wish from 2 to 3, so the checks after
        // posting don't race the request.
        rule.awaitUntil { runBlocking { PindouRepository.wishes().list.first { it.id == wish.id }.supportCount } == 3 }
        // The pool's + button, the lowest button on screen.
        val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // The index is that of the node with the greatest top edge in fetched order, which then
        // addresses the same node in the collection.
        buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
        // 300 characters: the form counts to 500.
        val content = "想要一只拼豆小狐狸。".repeat(30)
        // The form's only text field is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextInput(content)
        rule.onNodeWithText("我已阅读并同意").performScrollTo().performClick()
        rule.onNodeWithText("投进许愿池").performScrollTo().performClick()
        // Back on the pool the new wish's text must appear.
        rule.awaitUntil { rule.exists("愿望池") && rule.exists(content) }
        rule.onNode(support(3)).assertExists()
        // The supported wish now shows 3, and no wish shows 2 any more.
        rule.onNode(support(2)).assertDoesNotExist()
    }
}
