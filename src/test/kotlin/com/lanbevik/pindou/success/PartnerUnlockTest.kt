/*
 * Unlocks a paid partner with beans that were bought beforehand, then tries a partner that costs
 * more than the remaining balance. unlock waits for the partner by name, opens it, presses the
 * priced unlock button and confirms. loginAs and buy prepare the account before launch, and the
 * wallet balance is checked on the backend after the first unlock.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** Unlocking a paid partner (伙伴) with beans, and the way to bean recharge when the beans are too few. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PartnerUnlockTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    /**
     * The button text includes the price, so a partner priced differently makes the wait time out
     * instead of clicking.
     */
    private fun unlock(name: String, price: Int) {
        rule.awaitUntil { rule.exists(name) }
        rule.onNodeWithText(name).performClick()
        rule.awaitUntil { rule.exists("$price 拼豆解锁并切换") }
        rule.onNodeWithText("$price 拼豆解锁并切换").performClick()
        rule.onNodeWithText("确认解锁").performClick()
    }

    @Test
    fun aPaidPartnerIsUnlockedWithBeansAndTooFewBeansLeadToBeanRecharge() {
        loginAs("13800138074")
        buy("beans")
        val scenario = launchAgreed()
        rule.awaitUntil { rule.exists("首页") }
        rule.awaitUntil { rule.exists("伙伴中心") }
        rule.onNodeWithText("伙伴中心").performClick()
        unlock("像素兔", 20)
        rule.awaitUntil(20_000) { ShadowToast.showedToast("解锁成功，已切换伙伴") }
        // The wallet holds 40 after the 20-bean unlock, so the purchase made by buy("beans") left
        // 60.
        assertEquals(40L, runBlocking { PindouRepository.beanWallet().balance })
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // 星星鸟 costs 50, more than the 40 left, so the insufficient-balance prompt must appear with
        // its way to recharge.
        unlock("星星鸟", 50)
        rule.awaitUntil { rule.exists("拼豆余额不足") }
        rule.onNodeWithText("去充值").performClick()
        rule.awaitUntil { rule.exists("拼豆充值中心") }
    }
}
