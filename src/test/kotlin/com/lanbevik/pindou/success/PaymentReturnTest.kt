/*
 * Plays WeChat in two payment flows. installWeChat registers a com.tencent.mm package with the
 * SDK's signature and a pay-entry metadata entry, and the app opens it when the user pays. The
 * test then either brings the app back without paying, or marks the order paid on the backend and
 * delivers a PayResp to WXPayEntryActivity. Pending orders are read back through PindouRepository.
 * Waits that depend on the app's once-a-second polling advance the main looper by hand through
 * idle.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserProfileState
import com.tencent.mm.opensdk.channel.a.b as WxChecksum

/** VIP and beans paid through WeChat Pay, whose app this test plays: left unfinished, or paid. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentReturnTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Advances Robolectric's main looper clock by ms, running every task posted with a delay up to
     * that point.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The orders whose status on the backend is pending.
     */
    private fun pendingOrders() = runBlocking { PindouRepository.paymentOrders(status = "pending").list }

    /** WeChat, installed where the SDK looks for it. */
    private fun installWeChat() {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                // Pay requests also need WeChat's application info with this metadata key set,
                // which the auth-only install in LoginTest leaves out.
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
            }
        })
    }

    /** The backend marks the one pending order paid, and WeChat answers the app that it is. */
    private fun weChatAnswersPaid() {
        // single() fails unless exactly one order is pending, so this is the order the payment tap
        // just created.
        TestBackend.server.markOrderPaid(pendingOrders().single().orderId)
        // errCode 0 is the SDK's success code.
        val resp = PayResp().apply { errCode = 0 }
        val content = "weixin://sendresp"
        val answer = Intent(app, WXPayEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 1, "com.tencent.mm"))
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
    }

    private fun awaitWeChatOpened() {
        // peek leaves the queue untouched while waiting. Once WeChat's intent is next,
        // nextStartedActivity removes it, so later checks start from an empty queue.
        rule.awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
        shadowOf(app).nextStartedActivity
    }

    /** From the profile's sound library to the VIP page, then pay for the first package with WeChat. */
    private fun payForVip(phone: String): ActivityScenario<MainActivity> {
        // WeChat is installed and the login stored before launch, so the app starts with both
        // already in place.
        installWeChat()
        loginAs(phone)
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("音效库").performScrollTo().performClick()
        rule.awaitUntil { rule.exists("雨声") }
        rule.onNodeWithText("雨声").performClick()
        rule.onNodeWithText("立即开始").performClick()
        rule.onNodeWithText("立即开通").performClick()
        // The price button and the WeChat option load asynchronously, so both are awaited before
        // paying.
        rule.awaitUntil { rule.exists("支付 ¥18") && rule.exists("微信") }
        rule.onNodeWithText("支付 ¥18").performClick()
        awaitWeChatOpened()
        return scenario
    }

    @Test
    fun returningFromAnUnfinishedPaymentCancelsItAndOffersTheOrderAgain() {
        val scenario = payForVip("13800138094")
        // WeChat comes to the front, then the user comes back without paying.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Half a second of looper time lets any delayed work posted on resume run.
        idle(500)
        rule.awaitUntil { ShadowToast.showedToast("已取消支付") }
        rule.onNodeWithText("支付 ¥18").assertExists()
        // The return leaves exactly one order pending on the backend: the one this payment
        // created.
        assertEquals(1, pendingOrders().size)
    }

    @Test
    fun anOrderPaidInWeChatShowsAsPaidWithoutReopening() {
        payForVip("13800138095")
        weChatAnswersPaid()
        // The app asks the backend once a second until the order is paid.
        rule.awaitUntil { idle(1_000); rule.exists("会员权益已生效") }
        // UserProfileState is app-wide, and isVip must be true once the poll has seen the paid
        // order.
        assertTrue(UserProfileState.isVip.value)
    }

    @Test
    fun beansPaidInWeChatReachTheBalanceWithoutReopening() {
        installWeChat()
        loginAs("13800138096")
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("帮助与支持").performScrollTo().performClick()
        // The recharge page and its WeChat option load asynchronously, so this wait allows up to
        // 20 s.
        rule.awaitUntil(20_000) { rule.exists("拼豆充值中心") && rule.exists("微信支付") }
        rule.onNodeWithTag("confirm_bean_recharge_button").performClick()
        awaitWeChatOpened()
        weChatAnswersPaid()
        // The balance is read from the backend after the order is marked paid, so it is the value
        // the app's state must reach.
        val balance = runBlocking { PindouRepository.beanWallet().balance }
        assertTrue(balance > 0)
        // The wallet is polled once a second until the beans have arrived.
        rule.awaitUntil { idle(1_000); UserProfileState.beanBalance.longValue == balance && rule.exists("$balance") }
    }
}
