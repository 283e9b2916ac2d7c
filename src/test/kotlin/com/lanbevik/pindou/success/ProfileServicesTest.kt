/*
 * Checks the profile tab's service screens end to end against the test backend, each test with its
 * own freshly logged-in phone number. openProfileEntry bundles login, launch and opening one
 * profile entry, and it returns the scenario because pickPicture needs the activity to answer an
 * image picker. Where a result lives on the server, the test reads it back through
 * PindouRepository after the UI reports success. Toasts are checked through ShadowToast, and
 * started intents through the activity's or the application's shadow.
 */
package com.lanbevik.pindou.success

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.network.PindouRepository
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppMmkvStore

/** The profile tab's services: feedback, about us, the bean ledger, my wishes, the creator page and the avatar. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileServicesTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Login must come before launch so the app starts with the stored session; the empty rule has
     * no activity to query until launchAgreed.
     */
    private fun openProfileEntry(phone: String, entry: String): ActivityScenario<MainActivity> {
        loginAs(phone)
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText(entry).performScrollTo().performClick()
        return scenario
    }

    /** Answers the image picker the screen opened with a small PNG. */
    private fun pickPicture(scenario: ActivityScenario<MainActivity>) {
        // Writes a 16×16 solid blue PNG into the cache directory; its file Uri is the picker's
        // answer.
        val picture = File(app.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity {
            // The screen must already have started the picker for a result: the shadow hands back
            // that request's intent, and receiveResult answers the same request with RESULT_OK and
            // the picture's Uri.
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
    }

    @Test
    fun feedbackWithAScreenshotReachesTheBackend() {
        val scenario = openProfileEntry("13800138110", "意见反馈")
        rule.onNodeWithText("色号纠错").performClick()
        // The text fields are taken in tree order: index 0 is the description and index 1 the
        // contact field.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("H02 的颜色比实物深")
        rule.onNodeWithText("上传截图 (0)").performClick()
        pickPicture(scenario)
        // The counter in the button text going from 0 to 1 shows that the picked image was taken
        // before the form is sent.
        rule.awaitUntil { rule.exists("上传截图 (1)") }
        fields[1].performTextInput("qq 12345")
        rule.onNodeWithText("提交反馈").performScrollTo().performClick()
        // Screens.texts reads every window, so the number is found even if it is shown in a
        // dialog; only the FB prefix is matched because the rest comes from the backend.
        rule.awaitUntil(20_000) { Screens.texts().any { it.startsWith("反馈编号：FB") } }
        // single() requires that exactly one message of this new user carries feedback; the chip
        // 色号纠错 must arrive as the category "bug".
        val feedback = runBlocking { PindouRepository.messages().list.mapNotNull { it.feedback }.single() }
        assertEquals("bug" to "H02 的颜色比实物深", feedback.category to feedback.content)
        assertEquals(1, feedback.imageUrls.size)
        // The form is cleared for the next feedback.
        rule.onNodeWithText("上传截图 (0)").assertExists()
    }

    @Test
    fun aboutUsShowsTheVersionAndChecksForUpdates() {
        openProfileEntry("13800138111", "关于我们")
        rule.onNodeWithText("当前版本").assertExists()
        rule.onNodeWithText("v1.0").assertExists()
        // With no release published the backend echoes the version the app sends.
        assertEquals("1.0", runBlocking { PindouRepository.appUpdateConfig().version })
        rule.onNodeWithText("检查更新").performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("当前已是最新版本 (v1.0)") }
        // A published release of the running version is no update.
        TestBackend.server.publishRelease("1.0", TestBackend.baseUrl + "downloads/pindou-1.0.apk")
        ShadowToast.reset()
        rule.onNodeWithText("检查更新").performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("当前已是最新版本 (v1.0)") }
        // 1.0.1 is newer than the running 1.0, so this check must offer an update whose 前往更新
        // button opens the published link.
        val link = TestBackend.baseUrl + "downloads/pindou-1.0.1.apk"
        TestBackend.server.publishRelease("1.0.1", link)
        rule.onNodeWithText("检查更新").performClick()
        rule.awaitUntil(20_000) { Screens.texts().contains("发现新版本 v1.0.1") }
        rule.clickInDialog("前往更新")
        val intent = shadowOf(app).nextStartedActivity
        // The started intent must be ACTION_VIEW on exactly the published download link.
        assertEquals(Intent.ACTION_VIEW to Uri.parse(link), intent.action to intent.data)
    }

    @Test
    fun theBeanLedgerListsRechargesAndSpending() {
        loginAs("13800138112")
        buy("beans")
        // Bought beans come first so the account can unlock 像素兔; the ledger must then show one
        // recharge line (+60) and one spending line (-20).
        runBlocking { PindouRepository.unlockPartner(PindouRepository.partners("paid").list.first { it.name == "像素兔" }.id) }
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("帮助与支持").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists("拼豆充值中心") }
        // The ledger opens from the recharge center's icon described as 拼豆明细, not from the profile
        // list.
        rule.onNodeWithContentDescription("拼豆明细").performClick()
        rule.awaitUntil(20_000) { rule.exists("充值 60拼豆") && rule.exists("解锁伙伴：像素兔") }
        rule.onNodeWithText("+60").assertExists()
        rule.onNodeWithText("-20").assertExists()
    }

    @Test
    fun aMemberPinsAWishUnderMyWishes() {
        loginAs("13800138113")
        buy("vip")
        val wish = runBlocking {
            // Refreshes the stored user after the VIP purchase, before the wish is created and the
            // app starts.
            AppMmkvStore.fetchCurrentUser()
            PindouRepository.createWish("一套像素风的十二生肖", ruleAccepted = true, ruleVersion = 1)
        }
        launchAgreed()
        rule.onNodeWithText("心愿池").performClick()
        rule.awaitUntil { rule.exists("我的愿望") }
        rule.onNodeWithText("我的愿望").performClick()
        // Waits for both the wish's text and its 置顶 button; tapping it must change the label to
        // 已置顶 and set isPinned on the backend.
        rule.awaitUntil(20_000) { rule.exists(wish.content) && rule.exists("置顶") }
        rule.onNodeWithText("置顶").performClick()
        rule.awaitUntil(20_000) { rule.exists("已置顶") }
        assertTrue(runBlocking { PindouRepository.myWishes().list.single { it.id == wish.id }.isPinned })
    }

    @Test
    fun theNicknameOpensTheCreatorPageWhoseTabsPickTheirWorks() {
        loginAs("13800138114")
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        // The default nickname is 拼豆用户 plus the phone number's last four digits: 13800138114 gives
        // 拼豆用户8114.
        rule.awaitUntil { rule.exists("拼豆用户8114") }
        rule.onNodeWithText("拼豆用户8114").performClick()
        rule.onNodeWithText("PindouArtist233").assertExists()
        rule.onNodeWithText("总计 6 份创作规划").assertExists()
        rule.onNodeWithText("创意设稿 (3)").performClick()
        // Picking the tab changes the 总计 line from 6 to 3, so the tab filters the listed works and
        // does not only label them.
        rule.onNodeWithText("总计 3 份创作规划").assertExists()
        rule.onNodeWithContentDescription("编辑纲领").performClick()
        // The 编辑纲领 button must lead to the 个人资料 editor.
        rule.awaitUntil { rule.exists("个人资料") }
    }

    @Test
    fun aPickedAvatarIsUploadedAndSavedToTheProfile() {
        loginAs("13800138115")
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("编辑资料").performClick()
        rule.onNodeWithText("头像").performClick()
        pickPicture(scenario)
        // Upload and save finish asynchronously, so the toast 头像已同步 is awaited before the profile
        // is read.
        rule.awaitUntil(20_000) { ShadowToast.showedToast("头像已同步") }
        val avatar = runBlocking { PindouRepository.me().avatarUrl }.orEmpty()
        // The avatar must be a URL on the test backend, so the picture was uploaded rather than
        // kept as a local Uri; the URL itself is the failure message.
        assertTrue(avatar, avatar.startsWith(TestBackend.baseUrl))
        // The nickname must be unchanged: saving the avatar leaves the other profile fields as
        // they were.
        assertEquals("拼豆用户8115", runBlocking { PindouRepository.me().nickname })
    }
}
