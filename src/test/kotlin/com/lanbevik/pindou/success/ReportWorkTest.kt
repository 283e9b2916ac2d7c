/*
 * Reports a recommended work from its detail screen, then checks that the report reaches the
 * backend and appears as pending under 举报记录 on the profile tab. The test reads up to 100
 * recommended works from PindouRepository and uses whichever of their titles the home screen
 * shows. The report icon carries no text or tag, so it is found by its position in the top bar and
 * then clicked through its semantics id.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Reporting a work (投诉举报作品) from its detail, and the report records (举报记录). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReportWorkTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    @Test
    fun aWorkReportedFromItsDetailIsListedUnderReportRecordsAsPending() {
        loginAs("13800138072")
        val scenario = launchAgreed()
        // Fetches up to 100 works so that at least one of the titles on the home screen is likely
        // among them.
        val works = runBlocking { PindouRepository.recommendWorks(limit = 100).list }
        rule.awaitUntil { works.any { rule.exists(it.title) } }
        val work = works.first { rule.exists(it.title) }
        // The same title can appear in more than one node, so the first match is tapped.
        rule.onAllNodesWithText(work.title)[0].performClick()
        // The detail's top bar: back on the left, the report icon on the right.
        rule.awaitUntil { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().any { it.boundsInRoot.top < 100f } }
        // Among clickable nodes whose top is above 100 px, the one with the largest left edge is
        // the rightmost: with back at the left edge, that is the report icon.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top < 100f }.maxBy { it.boundsInRoot.left }
        // Matching on the semantics id clicks exactly the node picked by position.
        rule.onNode(SemanticsMatcher("report icon") { it.id == icon.id }).performClick()
        rule.awaitUntil { rule.exists("作品ID: ${work.id}") }
        val reason = "垃圾广告、虚假推广与引流营销"
        rule.onNodeWithText(reason).performClick()
        rule.onNodeWithText("提交举报安全审核").performClick()
        rule.awaitUntil { ShadowToast.showedToast("举报提交成功，平台会尽快核查处理") }
        // This new user must have exactly one report, and its type must be the reason text that
        // was tapped.
        assertEquals(reason, runBlocking { PindouRepository.reports(1, 100).list.single().reportType })
        // Back leaves the report and detail screens for the main tabs, where the profile tab is
        // opened.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("举报记录").performScrollTo().performClick()
        rule.awaitUntil { rule.exists(work.title) && rule.exists("待处理") }
    }
}
