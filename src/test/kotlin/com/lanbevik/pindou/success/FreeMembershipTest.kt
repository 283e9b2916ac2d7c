/*
 * Fills in and submits the free-membership application as a user would. The platform is picked
 * from a list, a post link is typed, and two screenshots are supplied by answering the system
 * picker with a small PNG written to the cache. After submitting, the records screen must show the
 * application, and the backend, queried directly through PindouRepository, must hold exactly one
 * application.
 */
package com.lanbevik.pindou.success

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Free membership (免费领会员): the application form and its records. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class FreeMembershipTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anApplicationWithLinkScreenshotsAndPlatformIsSentAndListedInTheRecords() {
        loginAs("13800138073")
        val scenario = launchAgreed()
        val shot = File(app.cacheDir, "shot.png")
        // An 8×8 blank PNG serves as the picked picture for both screenshot slots.
        shot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val link = "https://www.xiaohongshu.com/explore/42"
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithTag("free_membership_entry").performScrollTo().performClick()
        rule.onNodeWithText("我已发布，申请领取").performScrollTo().performClick()
        rule.onNodeWithText("请选择平台").performClick()
        rule.onNodeWithText("小红书").performClick()
        // onNode requires exactly one text field on the form at this point, the link field.
        rule.onNode(hasSetTextAction()).performTextReplacement(link)
        // Each screenshot slot opens the system picker, which answers with the picture.
        for (slot in listOf("个人主页截图", "个人作品截图")) {
            rule.onNodeWithContentDescription(slot).performScrollTo().performClick()
            scenario.onActivity {
                val shadow = shadowOf(it)
                // Takes the intent that the slot's click started and answers it with RESULT_OK and
                // the file's URI, as the picker would.
                shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
            }
        }
        rule.onNodeWithText("立即提交").performClick()
        // The records screen must list the post under 小红书作品 together with its link.
        rule.awaitUntil(20_000) { rule.exists("参与记录") && rule.exists("小红书作品") && rule.exists(link) }
        val sent = runBlocking { PindouRepository.memberApplications().applications.single() }
        // The backend's stored platform is compared with 2, and the screenshot list must hold both
        // uploads.
        assertEquals(2 to 2, sent.platform to sent.screenshots.size)
    }
}
