/*
 * Drives the editor's 画布高级工具 and 导出 flows on a canvas that openPaintedCanvas has already painted,
 * then checks the result both on screen and in stored state. The resize test reads the editor
 * model's size and cells after the sheet is confirmed. The export test follows the image from the
 * export dialog into the database's export records and the content resolver, and then to the
 * profile's record list.
 */
package com.lanbevik.pindou.success

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import java.time.Duration

/** The editor's 画布高级工具 panel (扩容与裁剪) and its 导出 sheet (导出图片). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorToolsTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun expandingTopAndLeftGrowsTheCanvasAndMovesItsCellsButNotPast500() {
        // The later assertion needs the painted 72×72 canvas to have cell 0 as its only painted
        // cell; its colour code is kept so it can be checked after the move.
        val model = rule.openPaintedCanvas("13800138071").second
        val code = model.layers[model.activeLayerIndex.intValue].pixelData[0]
        rule.onNodeWithContentDescription("画布高级工具").performClick()
        rule.onNodeWithText("扩容与裁剪").performClick()
        rule.onNodeWithTag("canvas_resize_sheet").assertExists()
        val topField = rule.onAllNodes(hasSetTextAction())[0]
        // Adding 430 rows on top would make the 72-row canvas 502 high, which is past the 500
        // limit, so the warning shows and confirming is disabled.
        topField.performTextReplacement("430")
        rule.onNodeWithText("调整后的宽高需保持在 20～500 颗粒之间").assertExists()
        rule.onNodeWithText("确认调整").assertIsNotEnabled()
        topField.performTextReplacement("3")
        // The third 增加 stepper, pressed twice, adds two columns on the left; together with the 3
        // rows on top this gives 74 × 75.
        repeat(2) { rule.onAllNodesWithContentDescription("增加")[2].performClick() }
        rule.onNodeWithText("确认调整").performClick()
        rule.awaitUntil { ShadowToast.showedToast("画布已调整为 74 × 75 颗粒") }
        assertEquals(74 to 75, model.canvasWidth.intValue to model.canvasHeight.intValue)
        val cells = model.layers[model.activeLayerIndex.intValue].pixelData
        // Cell 0 at (0, 0) moves right by the two added columns and down by the three added rows,
        // giving index 3 * 74 + 2 = 224 in the 74-wide array.
        assertEquals(listOf(3 * 74 + 2), cells.indices.filter { cells[it].isNotEmpty() })
        assertEquals(code, cells[3 * 74 + 2])
    }

    @Test
    fun anExportedImageIsSavedAsPngAndListedUnderExportRecords() {
        rule.openPaintedCanvas("13800138075")
        rule.onNodeWithText("导出").performClick()
        rule.awaitUntil { rule.exists("导出图片") }
        rule.onNodeWithText("导出图片").performClick()
        rule.setTextInDialog("小红点")
        rule.onNodeWithText("立即导出").performClick()
        // The export's steps wait on the main looper's clock.
        rule.awaitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rule.exists("导出成功") }
        rule.onNodeWithText("我知道了").performClick()
        // The export must leave exactly one record, and its filePath is parsed as a URI that the
        // resolver opens.
        val record = runBlocking { AppDatabase.getDatabase(app).dao().observeExportRecords().first().single() }
        val png = app.contentResolver.openInputStream(Uri.parse(record.filePath))!!.use { BitmapFactory.decodeStream(it) }
        // A width above 72 shows the image is not drawn at one pixel per cell.
        assertTrue(png.width > 72)
        rule.onNodeWithContentDescription("返回").performClick()
        // Leaving the editor asks for confirmation, which 确定 answers, before the profile tab can
        // be reached.
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("导出记录").performClick()
        rule.awaitUntil { rule.exists("画作导出记录") && rule.exists("小红点") }
    }
}
