package com.lanbevik.pindou.success

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AppMmkvStore

/** The account from the profile tab (我的): the user shown, binding a phone, the nickname and logging out. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * An empty compose rule starts no activity of its own, so each test launches one through
     * launchAgreed and finds its compose hierarchy through this rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    /**
     * Runs after every test, whether it passed or failed, so the next test does not find this
     * test's activity still open.
     */
    @After
    fun closeActivity() = closeLaunched()

    private fun openDetails(phone: String) {
        loginAs(phone)
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("编辑资料").performClick()
    }

    @Test
    fun profileTabShowsTheUserFromTheBackendAndOpensTheMessageCenter() {
        loginAs("13800138011")
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        // The test expects the default name to end in the phone's last four digits: 13800138011
        // gives 拼豆用户8011.
        rule.awaitUntil { rule.onAllNodesWithText("拼豆用户8011").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("消息中心").performScrollTo().performClick()
        rule.onNodeWithText("反馈消息").assertExists()
    }

    @Test
    fun changingThePhoneRefusesAWrongCodeThenBindsTheNewNumber() {
        openDetails("13800138012")
        rule.onNodeWithText("账号安全与绑定").performClick()
        // The bound number is shown masked, keeping its first three and last four digits:
        // 13800138012 becomes 138****8012.
        rule.onNodeWithText("138****8012").performClick()
        val phone = "13900139012"
        rule.onNode(hasSetTextAction() and hasText("手机号")).performTextInput(phone)
        rule.onNodeWithText("获取验证码").performClick()
        rule.awaitUntil { ShadowToast.showedToast("验证码已发送") }
        val code = TestBackend.server.lastCodeFor(phone)!!
        val codeField = rule.onNode(hasSetTextAction() and hasText("验证码"))
        // Picks a code that is sure to be wrong: 654321 if the real code happens to be 123456,
        // otherwise 123456.
        codeField.performTextInput(if (code == "123456") "654321" else "123456")
        rule.onNodeWithText("确认更换").performClick()
        rule.awaitUntil { ShadowToast.showedToast("验证码错误") }
        codeField.performTextReplacement(code)
        rule.onNodeWithText("确认更换").performClick()
        rule.awaitUntil { ShadowToast.showedToast("手机号更换成功") }
        rule.onNodeWithText("139****9012").assertExists()
        // Checks the backend's record as well as the screen, so a change shown only locally would
        // fail the test.
        assertEquals(phone, runBlocking { PindouRepository.me().phone })
    }

    @Test
    fun nicknameIsCheckedThenSavedToTheBackendAndShown() {
        openDetails("13800138013")
        val field = rule.onNode(hasSetTextAction() and hasText("昵称"))
        rule.onNodeWithText("昵称").performClick()
        field.performTextReplacement(" ")
        rule.onNodeWithText("保存").performClick()
        // Read right after the click, with no wait, so the blank-name rejection must already have
        // shown its toast by then.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("昵称").performClick()
        field.performTextReplacement("豆豆新名")
        rule.onNodeWithText("保存").performClick()
        rule.awaitUntil { ShadowToast.showedToast("个人资料已同步") }
        rule.onNodeWithText("豆豆新名").assertExists()
        assertEquals("豆豆新名", runBlocking { PindouRepository.me().nickname })
    }

    @Test
    fun loggingOutReturnsToLoginAndClearsTheSession() {
        openDetails("13800138014")
        rule.onNodeWithText("退出登录").performClick()
        rule.onNodeWithText("确认退出").performClick()
        // Waits on the stored session flag before checking the screen, so the login-screen
        // assertion runs only once the logout has gone through.
        rule.awaitUntil { !AppMmkvStore.isLoggedIn() }
        rule.onNodeWithText("手机一键登录").assertExists()
        assertNull(AppMmkvStore.getCurrentUser())
    }
}
