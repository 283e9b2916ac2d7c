/*
 * Checks the sound library, the task center's rewards, deleting Q版 records, renaming and deleting
 * cloud drafts, and switching partner, with each test logging in its own phone number before
 * launchAgreed. State is set up before launch through repository calls, the Room DAO or
 * CloudDraftSyncManager. Results are then confirmed both on screen and by reading the backend
 * back. balance() reads the bean wallet on each call, so reward checks can poll it. The sound test
 * also inspects ImmersiveSoundManager's shared player and the editor_sound_prefs preferences that
 * the sheet writes.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.CloudDraftSyncManager
import com.lanbevik.pindou.success.data.DraftEntity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.ImmersiveSoundManager
import unnamed.UserProfileState

/** The sound library, the task center's rewards, Q版 records, cloud drafts and choosing a partner. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SoundAndTasksTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Makes a fresh backend round trip on every call, which lets awaitUntil poll it until a reward
     * lands.
     */
    private fun balance() = runBlocking { PindouRepository.beanWallet().balance }

    @Test
    fun aVipPreviewsALibrarySoundOnALoopAtTheVolumeSetInItsSheet() {
        loginAs("13800138130")
        buy("vip")
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("音效库").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists("篝火") }
        // The device plays the sound's 12 s clip (Robolectric's player knows only the media it is told of).
        val sound = ImmersiveSoundManager.sounds.first { it.title == "篝火" }
        // Robolectric's player knows only media it is told of: MediaInfo(12_000, 0) gives a 12000
        // ms clip with no preparation delay, which the sheet shows as 12s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.audioUrl), ShadowMediaPlayer.MediaInfo(12_000, 0))
        rule.onNodeWithText("篝火").performClick()
        rule.onNodeWithText("播放循环片段").performClick()
        rule.awaitUntil { rule.exists("停止循环") }
        // While the loop plays, the shared player is set and playing.
        assertTrue(ImmersiveSoundManager.player!!.isPlaying)
        rule.onNodeWithText("播放界面循环播放，时长无限制。当前循环片段时长：12s（建议 10–30s）").assertExists()
        // The volume set in the sheet reaches the playing preview and is kept.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        rule.onNodeWithText("50%").assertExists()
        assertEquals(0.5f, shadowOf(ImmersiveSoundManager.player!!).leftVolume)
        assertEquals(0.5f, app.getSharedPreferences("editor_sound_prefs", 0).getFloat("immersive_dot_sound_intensity", 0f))
        rule.onNodeWithText("停止循环").performClick()
        rule.awaitUntil { rule.exists("播放循环片段") }
        // Stopping the loop must clear the shared player.
        assertEquals(null, ImmersiveSoundManager.player)
    }

    @Test
    fun aTaskListThatCannotBeFetchedSaysWhy() {
        loginAs("13800138135")
        // Clearing genderText makes it a signal: it becomes non-empty only after the profile has
        // synced, so the logout below cannot race the app's own sync.
        UserProfileState.genderText.value = ""
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        // Once the profile has synced the account, the session ends on the server, as an expired one does.
        rule.awaitUntil(20_000) { UserProfileState.genderText.value.isNotEmpty() && rule.exists("任务中心") }
        // Ends the session on the server while the app still holds it, so the next task-list
        // request is refused.
        runBlocking { PindouRepository.logout() }
        rule.onNodeWithText("任务中心").performScrollTo().performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("登录已失效，请重新登录") }
    }

    @Test
    fun theDailySignInAndAFinishedTasksRewardReachTheBeanBalance() {
        loginAs("13800138131")
        val scenario = launchAgreed()
        // Saving a draft in the editor finishes the task 保存一次作品.
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText("像素创作").performClick()
        // Saves the new canvas as a draft through the save dialog; the 已保存到草稿 toast confirms it
        // before the editor is left.
        rule.onNodeWithText("保存").performClick()
        rule.clickInDialog("保存草稿")
        rule.awaitUntil(20_000) { ShadowToast.showedToast("已保存到草稿") }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Leaving the editor asks for confirmation, answered with 确定.
        rule.clickInDialog("确定")
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("任务中心").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists("今日签到") }
        rule.onNodeWithText("今日签到").performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("已领取 5 拼豆") }
        // Balance goes from 0 to 5 after the sign-in, then to 10 after the task reward adds
        // another 5.
        assertEquals(5L, balance())
        rule.awaitUntil(20_000) { rule.exists("保存一次作品") }
        // Once claimed, the sign-in button stays disabled for the rest of the day.
        rule.onNodeWithText("今日签到").assertIsNotEnabled()
        // The reward button is found next to the task title: among the children of the title's
        // parent, the single clickable node whose text contains 拼豆.
        rule.onNodeWithText("保存一次作品").performScrollTo().onParent().onChildren()
            .filterToOne(hasClickAction() and hasText("拼豆")).performClick()
        rule.awaitUntil(20_000) { balance() == 10L }
        val tasks = runBlocking { PindouRepository.tasks() }
        // Exactly one sign-in must be recorded, dated with the task list's own date.
        assertEquals(listOf(tasks.date), tasks.signIns.map { it.signDate })
    }

    @Test
    fun aDeletedQVersionRecordLeavesTheListAndTheBackend() {
        loginAs("13800138133")
        buy("beans")
        val task = runBlocking {
            val photo = File(app.cacheDir, "chibi_photo.png")
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .let { bitmap -> photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            val upload = PindouRepository.uploadToAliyun(photo, "png", "image/png", PindouRepository.OSS_DIR_CHIBI_ORIGINAL)
            PindouRepository.createChibiTask(upload.url, upload.ossKey, false)
        }
        launchAgreed()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("Q版记录").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists(task.createdAt) }
        // With one record there is one delete icon; the dialog's 删除 then confirms.
        rule.onNodeWithContentDescription("删除").performClick()
        rule.clickInDialog("删除")
        rule.awaitUntil(20_000) { ShadowToast.showedToast("Q版记录已删除") }
        rule.awaitUntil { rule.exists("暂无Q版记录") }
        // The record must be gone from the backend, not only from the list.
        assertTrue(runBlocking { PindouRepository.chibiTasks().list }.isEmpty())
    }

    @Test
    fun aCloudDraftIsRenamedThenDeletedFromTheCloud() {
        loginAs("13800138134")
        buy("vip")
        val draft = runBlocking {
            val dao = AppDatabase.getDatabase(app).dao()
            // insertDraft returns the new row id; a copy of the entity carries it into the upload,
            // and the cloud item is then tagged cloud_item_ plus that id.
            val id = dao.insertDraft(DraftEntity(title = "云端旧名", width = 10, height = 10, serializedLayers = ""))
            DraftEntity(id = id.toInt(), title = "云端旧名", width = 10, height = 10, serializedLayers = "").also {
                CloudDraftSyncManager.uploadDraft(app, it)
            }
        }
        // Reads the first 100 cloud draft titles from the backend on each call.
        fun cloudTitles() = runBlocking { PindouRepository.cloudDrafts(1, 100, null).list.map { it.title } }
        launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        rule.onNodeWithText("拼豆专属云空间").performClick()
        rule.awaitUntil(20_000) { rule.onAllNodesWithTag("cloud_item_${draft.id}").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("cloud_item_${draft.id}").performClick()
        rule.clickInDialog("修改图纸名称")
        rule.setTextInDialog("云端新名")
        rule.clickInDialog("确定")
        rule.awaitUntil(20_000) { ShadowToast.showedToast("已修改图纸名称") }
        // The backend must hold the new title before the screen is checked for it.
        assertEquals(listOf("云端新名"), cloudTitles())
        rule.awaitUntil { rule.exists("云端新名") }
        rule.onNodeWithTag("cloud_item_${draft.id}").performClick()
        rule.clickInDialog("从云空间中删除")
        // The toast must quote the new title, so the delete acted on the renamed draft.
        rule.awaitUntil(20_000) { ShadowToast.showedToast("☁️ \"云端新名\" 已从云端下架删除") }
        assertEquals(emptyList<String>(), cloudTitles())
        rule.awaitUntil { rule.exists("云空间暂无草稿") }
    }

    @Test
    fun aFreePartnerChosenInItsDetailBecomesTheCurrentPartner() {
        loginAs("13800138136")
        launchAgreed()
        rule.awaitUntil { rule.exists("伙伴中心") }
        rule.onNodeWithText("伙伴中心").performClick()
        // 豆豆熊 is free but not among the hot partners the center opens on.
        rule.awaitUntil(20_000) { rule.exists("小橘猫") }
        // The 免费 tab is matched by its Tab role, because the text alone could also match other
        // nodes.
        rule.onNode(hasText("免费") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        rule.awaitUntil(20_000) { rule.exists("豆豆熊") }
        rule.onNodeWithText("豆豆熊").performClick()
        rule.awaitUntil(20_000) { rule.exists("切换为该伙伴") }
        rule.onNodeWithText("切换为该伙伴").performClick()
        rule.awaitUntil(20_000) { ShadowToast.showedToast("已切换为豆豆熊") }
        // The backend's current partner must now be 豆豆熊.
        assertEquals("豆豆熊", runBlocking { PindouRepository.currentPartner().partner?.name })
    }
}
