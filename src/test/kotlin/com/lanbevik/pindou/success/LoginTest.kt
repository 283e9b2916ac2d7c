/*
 * Drives the login screen end to end under Robolectric. Each test opens the app with launchAgreed
 * and acts on Compose nodes found by their visible labels. It then waits with awaitUntil for the
 * login flag in AppMmkvStore and checks that the nav_home tab exists. The phone tests read the
 * sent SMS code back from TestBackend.server. The WeChat test installs a com.tencent.mm package
 * and hands WXEntryActivity a response intent it builds itself. AppMmkvStore and the backend are
 * shared by all tests, so each phone test uses its own number and closeLaunched runs after every
 * test.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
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
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppMmkvStore

/** Logging in from the app's start, against the backend stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * createEmptyComposeRule launches no activity itself; the tests launch one through
     * launchAgreed, and the rule then works on that activity's composition.
     */
    @get:Rule
    // Effects run on the main thread, as they do on a device (the rule's default resumes them on
    // whatever thread completes a request).
    val rule = createEmptyComposeRule(Dispatchers.Main)

    /**
     * Runs after every test, whether it passed or failed, so an activity left open does not carry
     * into the next test.
     */
    @After
    fun closeActivity() = closeLaunched()

    @Test
    fun phoneAndSmsCodeLogInToTheMainScreen() {
        // No other test here uses this number, so lastCodeFor finds only the code sent during this
        // test.
        val phone = "13800138000"
        launchAgreed()
        rule.onNode(hasSetTextAction() and hasText("手机号码")).performTextInput(phone)
        // onNode demands exactly one match, so the screen has a single toggleable node; the QQ
        // test shows that it is the agreement consent.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("获取验证码").performClick()
        // The drag handle is swiped 2000 px right from its centre, which is past the end of its
        // track on any width; the next line then waits until the backend holds a code for this
        // phone.
        rule.onNodeWithContentDescription("拖动按钮").performTouchInput { swipeRight(startX = centerX, endX = centerX + 2000f) }
        rule.awaitUntil { TestBackend.server.lastCodeFor(phone) != null }
        // The !! cannot throw here, because the wait above ends only once the code is non-null.
        val code = TestBackend.server.lastCodeFor(phone)!!
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(code)
        rule.onNodeWithText("手机一键登录").performClick()
        // Login completes asynchronously, so the stored login flag is awaited before the home tab
        // is looked for.
        rule.awaitUntil { AppMmkvStore.isLoggedIn() }
        rule.onNodeWithTag("nav_home").assertExists()
        assertTrue(AppMmkvStore.getCurrentUser() != null)
    }

    @Test
    fun emptyOrWrongSmsCodeIsRefusedAndLoginStays() {
        // The code is requested before launch, so the backend holds a real code for this number
        // while the code field on screen is still empty.
        val phone = "13800138001"
        runBlocking { PindouRepository.sendPhoneCode(phone) }
        launchAgreed()
        rule.onNode(hasSetTextAction() and hasText("手机号码")).performTextInput(phone)
        rule.onNode(isToggleable()).performClick()
        // With no code typed, the refusal toast appears at once, so it is read directly rather
        // than awaited.
        rule.onNodeWithText("手机一键登录").performClick()
        assertEquals("请输入您收到的短信验证码", ShadowToast.getTextOfLatestToast())
        // The wrong code always differs from the real one: if the backend sent 123456, the test
        // types 654321, and otherwise it types 123456.
        val wrong = if (TestBackend.server.lastCodeFor(phone) == "123456") "654321" else "123456"
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(wrong)
        rule.onNodeWithText("手机一键登录").performClick()
        // This refusal comes back from the backend, so the toast is awaited. Afterwards the login
        // button must still be shown and no login stored.
        rule.awaitUntil { ShadowToast.showedToast("验证码错误") }
        rule.onNodeWithText("手机一键登录").assertExists()
        assertFalse(AppMmkvStore.isLoggedIn())
    }

    @Test
    fun qqLoginWaitsForTheAgreementThenLogsInThroughTheBackend() {
        launchAgreed()
        // A click before consent only shows the agreement toast and starts no login.
        rule.onNodeWithText("QQ登录").performClick()
        assertEquals("⚠️ 请先同意《用户协议》和《隐私政策》后关联登录", ShadowToast.getTextOfLatestToast())
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("QQ登录").performClick()
        rule.awaitUntil { AppMmkvStore.isLoggedIn() }
        rule.onNodeWithTag("nav_home").assertExists()
        assertEquals("QQ", AppMmkvStore.currentLoginMethodState.value)
        assertEquals("QQ用户", AppMmkvStore.getCurrentUser()?.nickname)
    }

    /** Plays WeChat's part: its package, signed as the SDK checks, and its answer to the auth request. */
    @Test
    fun weChatLoginTakesOnlyTheAnswerToItsOwnRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The signature is read by reflection from the SDK's own field, made accessible first, so
        // the installed package carries exactly the value the SDK compares against.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature)) })
        // signIn taps 微信登录, takes the intent the app started toward com.tencent.mm and answers it
        // with a SendAuth response. When forged is false, the state is copied from the request's
        // own SendAuth.Req; otherwise it is the literal "forged".
        fun signIn(forged: Boolean) {
            rule.onNodeWithText("微信登录").performClick()
            // nextStartedActivity removes the intent from Robolectric's queue, so each signIn call
            // sees only the request from its own click.
            val request = shadowOf(app).nextStartedActivity
            assertEquals("com.tencent.mm", request.component?.packageName)
            val resp = SendAuth.Resp().apply { code = "wx-code-1"; state = if (forged) "forged" else SendAuth.Req(request.extras).state }
            val content = "weixin://sendresp"
            // The extras imitate a message from com.tencent.mm: token key, content, SDK version 1
            // and app package. The checksum is computed from those same content, version and
            // package values.
            val answer = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", WxChecksum.a(content, 1, "com.tencent.mm"))
            // Building and setting up the activity passes the answer intent through its creation
            // lifecycle, as an app opened by WeChat would receive it.
            Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        }
        launchAgreed()
        rule.onNode(isToggleable()).performClick()
        // The forged answer goes first. The mismatch toast and a still-false login flag show it
        // was rejected before the matching answer is allowed to log in.
        signIn(forged = true)
        rule.awaitUntil { ShadowToast.showedToast("WeChat auth state mismatch") }
        assertFalse(AppMmkvStore.isLoggedIn())
        signIn(forged = false)
        rule.awaitUntil { AppMmkvStore.isLoggedIn() }
        rule.onNodeWithTag("nav_home").assertExists()
        assertEquals("微信", AppMmkvStore.currentLoginMethodState.value)
    }
}
