/*
 * Launches MainActivity under Robolectric and answers the first-run agreement by its button texts,
 * then checks the has_agreed_to_terms flag in the app_settings shared preferences. Agreeing must
 * store true, show the one-tap login entry and remove the agreement title. Declining must finish
 * the activity and leave the flag not true.
 */
package com.lanbevik.pindou.success

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start as a new user meets it: the privacy agreement, then login. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read again from the application context on every access, so each assertion sees what the app
     * wrote by then.
     */
    private val settings
        get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Test
    fun agreeingStoresTheAgreementAndLeadsToLogin() {
        rule.onNodeWithText("同意并继续使用").performClick()
        rule.waitForIdle()
        assertTrue(settings.getBoolean("has_agreed_to_terms", false))
        rule.onNodeWithText("手机一键登录").assertExists()
        rule.onNodeWithText("用户协议及隐私政策").assertDoesNotExist()
    }

    @Test
    fun decliningClosesTheApp() {
        rule.onNodeWithText("不同意并退出应用").performClick()
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
        // getBoolean with default false passes only if declining stored no true value.
        assertTrue(!settings.getBoolean("has_agreed_to_terms", false))
    }
}
