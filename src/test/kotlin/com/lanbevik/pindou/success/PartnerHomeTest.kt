/*
 * Checks the home screen's current-partner entry, the partner center behind it, and the date on a
 * free membership application record. Setup goes straight to PindouRepository and
 * PartnerSettingsStore before launch, so the app starts with a partner selected and set to show on
 * home. Presence is judged by content description through shown. Unlike
 * onNodeWithContentDescription, shown does not fail when nothing matches, so it can be used inside
 * waits for both appearing and vanishing.
 */
package com.lanbevik.pindou.success

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.PartnerSettingsStore
import com.lanbevik.pindou.success.network.PindouRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The partner in use on home and the partner center behind it; the free membership records' dates. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PartnerHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private fun shown(description: String) = rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theCurrentPartnerShowsOnHomeUntilTheSettingTurnsItOffAndLeadsToThePartnerCenter() {
        loginAs("13800138096")
        // Picks 小橘猫 by name from the free partners; first throws if no partner has that name.
        runBlocking { PindouRepository.selectPartner(PindouRepository.partners("free").list.first { it.name == "小橘猫" }.id) }
        // The setting is set to true explicitly, so the test does not rely on its default.
        PartnerSettingsStore.setShowOnHome(ApplicationProvider.getApplicationContext<Application>(), true)
        val scenario = launchAgreed()
        rule.awaitUntil { shown("当前伙伴") }
        rule.onNodeWithText("小橘猫").assertExists()
        rule.onNodeWithContentDescription("当前伙伴").performClick()
        rule.onNodeWithContentDescription("伙伴设置").performClick()
        // The settings screen has a single toggleable node, and turning it off is what must hide
        // the partner on home.
        rule.onNode(isToggleable()).performClick()
        // Two backs leave the settings screen and the partner center, ending on home, where 伙伴中心
        // remains.
        repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        rule.onNodeWithText("伙伴中心").assertExists()
        rule.awaitUntil { !shown("当前伙伴") }
        // The home entry opens the partner center whether a partner shows or not.
        rule.onNodeWithText("伙伴中心").performClick()
        rule.onNodeWithContentDescription("伙伴设置").assertExists()
    }

    @Test
    fun aFreeMembershipRecordShowsTheDayItWasSent() {
        loginAs("13800138097")
        // The application is created just before launch, so its record's shown date must contain
        // the date on the device today.
        runBlocking { PindouRepository.createMemberApplication(1, "https://example.com/work/1", listOf("https://example.com/shot.png")) }
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("免费领会员").performScrollTo().performClick()
        rule.onNodeWithText("记录").performClick()
        // The date is formatted as yyyy-MM-dd and matched as a substring, because the record's
        // text may hold more than the date.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        rule.awaitUntil { rule.onAllNodes(hasText(today, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
