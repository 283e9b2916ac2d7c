/*
 * Checks the Q版 photo flow end to end. A test photo is written to the cache, the photo picker's
 * answer is given by hand through Robolectric, and 完成 is pressed on the crop screen. After that
 * the outcome depends on the account. With beans bought, the task is polled until it succeeds, is
 * used as a pattern, and is checked in the EditorViewModel. Without beans, the 拼豆不足 dialog appears
 * and no task is created on the backend.
 */
package com.lanbevik.pindou.success

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Q版 generation from 工具 → 上传照片 → crop with 转Q版 on → 完成. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ChibiGenerationTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    /**
     * Read again at each use, so it is always the application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** 工具 → 上传照片, the picker answers with a photo, and 完成 on the crop screen (转Q版 is on). */
    private fun uploadPhotoAndConfirm(scenario: ActivityScenario<MainActivity>) {
        // A 40×40 white image with a 20×20 red square at 10..29 on both axes; PNG keeps every
        // pixel, so the picture that arrives is the one drawn.
        val photo = File(app.cacheDir, "portrait.png")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 10 until 30) for (y in 10 until 30) bitmap.setPixel(x, y, Color.RED)
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("上传照片").performClick()
        // Robolectric opens no real picker: the test takes the intent the app started for a result
        // and answers it with RESULT_OK and the photo's file Uri.
        scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        // 转Q版 showing means the crop screen is up, so 完成 is not pressed before that screen exists.
        rule.awaitUntil { rule.exists("转Q版") }
        rule.onNodeWithText("完成").performClick()
    }

    @Test
    fun aQVersionIsGeneratedPreviewedAndOpensAsAPattern() {
        loginAs("13800138041")
        // The only difference from the insufficient-beans test below, which skips this purchase
        // and gets the 拼豆不足 dialog instead.
        buy("beans")
        val scenario = launchAgreed()
        uploadPhotoAndConfirm(scenario)
        // The task is polled every two seconds.
        rule.awaitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); rule.exists("使用") && rule.exists("重新裁剪") }
        // single() fails unless exactly one task exists, so a repeated submission would also fail
        // here.
        val task = runBlocking { PindouRepository.chibiTasks().list.single() }
        assertEquals("succeeded", task.status)
        rule.onNodeWithText("使用").performClick()
        rule.awaitUntil(20_000) { rule.exists("图层") }
        lateinit var model: EditorViewModel
        // Taken through the activity's ViewModelProvider, which returns the instance already
        // stored for that activity if there is one.
        scenario.onActivity { model = ViewModelProvider(it)[EditorViewModel::class.java] }
        // orEmpty turns a missing path into "", which fails the contains check rather than
        // throwing.
        assertTrue(model.currentImportedImagePath().orEmpty().contains("chibi_"))
        // The saved chibi_<millis> file name is generated, so the pattern takes the fallback title.
        assertEquals("拼豆图纸", model.title.value)
        // Leaving the home screen cancels its feed loader without a failure toast.
        assertFalse(ShadowToast.showedToast("The coroutine scope left the composition"))
    }

    @Test
    fun tooFewBeansShowTheInsufficientBeansDialog() {
        loginAs("13800138042")
        uploadPhotoAndConfirm(launchAgreed())
        rule.awaitUntil(20_000) { rule.exists("拼豆不足") }
        rule.onNodeWithText("去充值").performClick()
        rule.awaitUntil { rule.exists("拼豆充值中心") }
        // The refusal must come before any task is stored, so the backend's list stays empty.
        assertTrue(runBlocking { PindouRepository.chibiTasks().list }.isEmpty())
    }
}
