/*
 * Drives the running app through Compose semantics under Robolectric and checks three profile-tab
 * paths and one search path against the test backend. Each test first logs in its own phone number
 * with loginAs, then starts MainActivity with launchAgreed, which skips the terms dialog. The rule
 * is created empty, so there is no activity until that launch, and closeLaunched closes it after
 * each test. Waits go through awaitUntil, which idles the main looper and polls, because backend
 * answers come back on other threads.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppMmkvStore

/** The profile tab's 帮助与支持, 关于应用 and 退出登录 entries, and a tapped search result. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileAndSearchTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    /**
     * Switches to the profile tab before looking up the entry, and scrolls it into view before
     * tapping so entries lower in the list can be reached.
     */
    private fun openProfileEntry(entry: String) {
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText(entry).performScrollTo().performClick()
    }

    @Test
    fun helpOpensBeanRechargeAndAboutAppOpensTheBrowseHistory() {
        loginAs("13800138081")
        // The work is browsed through the repository before launch, so the history has one known
        // entry whose title is checked at the end; the recommendation list must not be empty or
        // first() throws.
        val viewed = runBlocking { PindouRepository.recommendWorks(limit = 1).list.first().also { PindouRepository.browseWork(it.id) } }
        val scenario = launchAgreed()
        openProfileEntry("帮助与支持")
        rule.awaitUntil { rule.exists("拼豆充值中心") }
        // Back returns from the recharge center to the profile tab, so 关于应用 is found there without
        // switching tabs again.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("关于应用").performScrollTo().performClick()
        rule.awaitUntil { rule.exists("我的浏览记录") && rule.exists(viewed.title) }
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        loginAs("13800138082")
        launchAgreed()
        openProfileEntry("退出登录")
        rule.awaitUntil(20_000) { rule.exists("手机一键登录") }
        // Reaching the login screen is not enough: the stored current user must also be gone.
        assertNull(AppMmkvStore.getCurrentUser())
    }

    @Test
    fun aSearchResultOpensTheWorksDetail() {
        loginAs("13800138083")
        launchAgreed()
        rule.onNodeWithText("搜索作品").performClick()
        rule.onNodeWithTag("search_screen_bar").performTextInput("熊猫")
        rule.onNodeWithText("搜索").performClick()
        // The card matcher leaves out nodes with a set-text action, so the search field, which
        // also holds 熊猫, is not taken for a result.
        val card = hasText("熊猫") and hasClickAction() and !hasSetTextAction()
        // Waits on the count of matches, which may stay zero while results load; onNode then
        // requires exactly one matching card, or the click fails.
        rule.awaitUntil { rule.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(card).performClick()
        // The work detail: its category and colour plan.
        rule.awaitUntil { rule.exists("🎨 推荐配色方案") && rule.exists("动物") }
    }
}
