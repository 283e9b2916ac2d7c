package com.lanbevik.pindou.success

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppMmkvStore

/** Logging in from the app's start, against the backend stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    // Effects run on the main thread, as they do on a device (the rule's default resumes them on
    // whatever thread completes a request).
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @Test
    fun phoneAndSmsCodeLogInToTheMainScreen() {
        val phone = "13800138000"
        launchAgreed()
        rule.onNode(hasSetTextAction() and hasText("手机号码")).performTextInput(phone)
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("获取验证码").performClick()
        rule.onNodeWithContentDescription("拖动按钮").performTouchInput { swipeRight(startX = centerX, endX = centerX + 2000f) }
        rule.awaitUntil { TestBackend.server.lastCodeFor(phone) != null }
        val code = TestBackend.server.lastCodeFor(phone)!!
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(code)
        rule.onNodeWithText("手机一键登录").performClick()
        rule.awaitUntil { AppMmkvStore.isLoggedIn() }
        rule.onNodeWithTag("nav_home").assertExists()
        assertTrue(AppMmkvStore.getCurrentUser() != null)
    }
}
