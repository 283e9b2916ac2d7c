package com.lanbevik.pindou.success

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The cloud space (拼豆专属云空间): a member uploads a local draft and finds it in the cloud listing. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CloudSpaceTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aMemberUploadsADraftAndSeesItListedInTheCloudSpace() {
        val phone = "13800138031"
        loginAs(phone)
        // Uploading is for members: the user's VIP order is paid as the provider's notice would, and
        // logging in again brings the member state into the session.
        runBlocking {
            val pack = PindouRepository.vipPage().packages.first()
            val order = PindouRepository.createPaymentOrder(pack.id, "wechat")
            TestBackend.server.markOrderPaid(order.order.orderId)
        }
        loginAs(phone)
        val id = runBlocking {
            AppDatabase.getDatabase(app).dao()
                .insertDraft(DraftEntity(title = "云端草稿甲", width = 30, height = 20, serializedLayers = ""))
        }
        launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        rule.awaitUntil { rule.exists("云端草稿甲") }
        // The upload checks the quota that the tab loads (0 of 0 until then would refuse it as full).
        rule.awaitUntil { rule.exists("0/100 限定") }
        rule.onNode(hasText("⋮") and hasAnyAncestor(hasText("云端草稿甲"))).performClick()
        rule.onNodeWithText("上传至云空间").performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("上传至云空间成功") }
        val cloud = runBlocking { PindouRepository.cloudDrafts(1, 100, null).list }
        assertEquals(listOf("local-$id" to "云端草稿甲"), cloud.map { it.clientDraftId to it.title })

        rule.onNodeWithText("拼豆专属云空间").performClick()
        rule.awaitUntil(20_000) { rule.onAllNodesWithTag("cloud_item_$id").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("1 / 100").assertExists()
        rule.onNodeWithText("云端草稿 1 个").assertExists()
    }
}
