/*
 * Three Robolectric tests of what a start sets up, sharing one empty compose rule on the main
 * dispatcher. Each test calls loginAs with its own phone number, starts the app through
 * launchAgreed, and has it closed by closeLaunched after the test. The first turns the backend's
 * splash ad flag on and checks that a second start logs cold_start under SplashAdManager. The
 * second clears both SDK singletons' initialized flags before starting, then runs the rewarded ad
 * task. The third chooses the Hama palette, resets ActiveBrandPalette to its defaults as a new
 * process would, and compares the editor's recent colours with that palette.
 */
package com.lanbevik.pindou.success

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.RewardedAdManager
import unnamed.ThirdPartySdkInitializer

/** What the start sets up: the backend's config, the SDKs of a returning user, the chosen palette. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartSyncTest {
    /**
     * An empty rule launches no activity itself, which lets a test start the app twice within one
     * test.
     */
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    @Test
    fun backendConfigTurnsTheSplashAdOnForTheNextStartWhichGoesOnWithoutAnAd() {
        TestBackend.server.setSplashAdEnabled(true)
        // The splash flag is shared backend state, so the finally block turns it off again and
        // reloads AppRuntimeConfig from the backend, so later tests don't start with it on.
        try {
            loginAs("13800138091")
            launchAgreed()
            // Waits until the first start has taken splash_enabled into AppRuntimeConfig before
            // that start is closed.
            rule.awaitUntil { AppRuntimeConfig.splashAdEnabled }
            closeLaunched()
            // Clearing the log means the cold_start line checked below can only come from the
            // second launch.
            ShadowLog.clear()
            launchAgreed()
            // The second start must still reach the home screen's 搜索作品 entry; only the
            // SplashAdManager log shows that the splash path ran on the way.
            rule.awaitUntil { rule.exists("搜索作品") }
            assertTrue(ShadowLog.getLogsForTag("SplashAdManager").any { "cold_start" in it.msg })
        } finally {
            TestBackend.server.setSplashAdEnabled(false)
            AppRuntimeConfig.update(runBlocking { PindouRepository.appConfig() })
        }
    }

    @Test
    fun aReturningUsersRewardedAdTaskRunsThroughTheAdSdk() {
        // As after a restart: nothing set the SDKs up in this process yet.
        ThirdPartySdkInitializer.initialized = false
        // With both flags cleared, the RewardedAdManager.initialized awaited below can only be set
        // by this start's own setup.
        RewardedAdManager.initialized = false
        loginAs("13800138092")
        launchAgreed()
        // The start checks the agreement after half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("任务中心").performScrollTo().performClick()
        // The reward button is pressed only once the task row is shown and the rewarded ad SDK
        // reports initialized, so the click goes through the SDK.
        rule.awaitUntil { rule.exists("看广告得拼豆") && RewardedAdManager.initialized }
        // The row is found by its title; among its parent's children the one that is clickable and
        // reads exactly 拼豆 is the button pressed.
        rule.onNodeWithText("看广告得拼豆").performScrollTo().onParent().onChildren()
            .filterToOne(hasClickAction() and hasText("拼豆")).performClick()
        // The test passes once the toast saying the ad was not watched through and no reward was
        // given has been shown.
        rule.awaitUntil { ShadowToast.showedToast("广告未看完，未获得奖励") }
    }

    @Test
    fun aPaletteChosenBeforeARestartIsTheEditorsPaletteAfterIt() {
        loginAs("13800138093")
        // The first launch is kept so it can be closed after the palette is chosen, before the
        // simulated restart.
        val first = launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("品牌色卡").performScrollTo().performClick()
        rule.awaitUntil { rule.exists("Hama") }
        rule.onNodeWithText("Hama").performClick()
        rule.awaitUntil { rule.exists("使用这个色卡") }
        rule.onNodeWithText("使用这个色卡").performClick()
        first.close()
        // The process ends: the palette in memory goes back to the default.
        ActiveBrandPalette.id.value = ActiveBrandPalette.DEFAULT_ID
        ActiveBrandPalette.name.value = ActiveBrandPalette.DEFAULT_NAME
        // All three fields are back at their defaults, so if the editor still offers Hama colours
        // they came from what the first run kept, not from memory.
        ActiveBrandPalette.colors.value = BeadColorPalette.colors
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText("像素创作").performClick()
        rule.onNodeWithText("图层").assertExists()
        // A new canvas offers the first ten colours of the active palette.
        lateinit var model: EditorViewModel
        // ViewModelProvider on the activity returns the EditorViewModel held in that activity's
        // store; the check relies on the editor screen using that same instance.
        scenario.onActivity { model = ViewModelProvider(it)[EditorViewModel::class.java] }
        val hama = BrandPaletteLoader.resolve(ApplicationProvider.getApplicationContext(), "hama_pindoubei")!!
        // Compared by code and in order: the first ten Hama codes must equal recentColors' codes
        // exactly, so a shorter, longer or reordered list fails.
        assertEquals(hama.colors.take(10).map { it.code }, model.recentColors.map { it.code })
    }
}
