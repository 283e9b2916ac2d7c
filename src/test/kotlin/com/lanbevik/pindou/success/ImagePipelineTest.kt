/*
 * Runs pictures generated in code through the create sheet's import options and the cropper into
 * the editor, then reads the resulting canvas from EditorViewModel. The pick helper writes the
 * picture to the cache, answers the gallery picker with its file URI and returns the model. Each
 * test then sets crop or grid options on screen and checks size and cell codes. Native graphics
 * mode lets real bitmaps be encoded, decoded and read pixel by pixel. The last test instead
 * captures the exported image through MediaStore and measures its layout row by row.
 */
package com.lanbevik.pindou.success

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** From a picked picture to a pattern (图纸导入 with its grid, 去背景), and the exported image. */
@OptIn(ExperimentalTestApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ImagePipelineTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Pixel i of the row-major array sits at x = i % size, y = i / size, so color receives the
     * column first and then the row.
     */
    private fun picture(size: Int, color: (Int, Int) -> Int) =
        Bitmap.createBitmap(IntArray(size * size) { color(it % size, it / size) }, size, size, Bitmap.Config.ARGB_8888)

    /** Starts the app, picks [picture] from the gallery through the create sheet's [option] and waits for the cropper. */
    private fun pick(phone: String, option: String, picture: Bitmap): EditorViewModel {
        loginAs(phone)
        val scenario = launchAgreed()
        val file = File(app.cacheDir, "picked.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText(option).performClick()
        lateinit var model: EditorViewModel
        scenario.onActivity {
            // The option's click started the gallery picker, and its intent is answered as if the
            // file had been chosen.
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            model = ViewModelProvider(it)[EditorViewModel::class.java]
        }
        // The appearance of 重置 is taken as the sign that the cropper is showing.
        rule.awaitUntil { rule.exists("重置") }
        return model
    }

    @Test
    fun aPictureOf16By16CellsComesOutAsA16By16CanvasAfterSettingTheGridColumns() {
        // 16 × 16 cells of 10 px, a red and blue checkerboard.
        val model = pick("13800138101", "图纸导入", picture(160) { x, y -> if ((x / 10 + y / 10) % 2 == 0) Color.RED else Color.BLUE })
        rule.onNodeWithTag("crop_bottom_confirm_button").performClick()
        // Before any change, the grid reads 32x32 for the 160 px picture.
        rule.awaitUntil { rule.exists("网格数: 32x32 | 位移: (0x, 0y)") }
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        // The column slider is found by its 8 to 256 range and set directly to 16, the number of
        // 10 px cells across.
        rule.onNode(SemanticsMatcher("网格列数") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 8f..256f })
            .performSemanticsAction(SemanticsActions.SetProgress) { it(16f) }
        rule.onNodeWithText("网格数: 16x16 | 位移: (0x, 0y)").assertExists()
        // The top bar's second button confirms.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
        rule.awaitUntil { rule.exists("图层") }
        assertEquals(16 to 16, model.canvasWidth.intValue to model.canvasHeight.intValue)
        val cells = model.layers.first { it.isCanvasType }.pixelData
        // On the 16-wide canvas, cell 1 is (1, 0), which is blue beside cell 0's red, and cell 17
        // is (1, 1), which is red again on the checkerboard.
        assertNotEquals(cells[0], cells[1])
        assertEquals(cells[0], cells[17])
        assertEquals("拼豆图纸", model.title.value)
    }

    @Test
    fun removingTheBackgroundLeavesItsCellsEmpty() {
        // A red square on a white ground.
        val model = pick("13800138102", "图片导入", picture(160) { x, y -> if (x in 40 until 120 && y in 40 until 120) Color.RED else Color.WHITE })
        rule.onNodeWithText("去背景").performClick()
        rule.onAllNodesWithText("完成").onFirst().performClick()
        rule.awaitUntil(30_000) { rule.exists("图层") }
        // The picture is square, so the canvas is taken to be size by size.
        val size = model.canvasWidth.intValue
        val cells = model.layers.first { it.isCanvasType }.pixelData
        assertEquals("", cells[0])
        assertEquals("", cells[size * size - 1])
        // For an even size, size * size / 2 + size / 2 is row size / 2, column size / 2, the
        // middle of the red square that spans the second and third quarters.
        assertTrue(cells[size * size / 2 + size / 2].isNotEmpty())
    }

    @Test
    fun aPictureTurnedAQuarterAndCutTo4By3ComesOutWiderThanTall() {
        // A 200×100 picture is wider than tall until it is turned.
        val model = pick("13800138104", "图片导入", Bitmap.createBitmap(IntArray(200 * 100) { Color.RED }, 200, 100, Bitmap.Config.ARGB_8888))
        rule.onNodeWithText("旋转").performClick()
        rule.onNodeWithText("4:3").performClick()
        rule.onAllNodesWithText("完成").onFirst().performClick()
        rule.awaitUntil(30_000) { rule.exists("图层") }
        // After the turn the picture is 100 wide and 200 tall, so only the 4:3 crop can make the
        // canvas wider than tall.
        assertTrue(model.canvasWidth.intValue > model.canvasHeight.intValue)
    }

    @Test
    fun theExportedImageShowsItsSubtitleAboveTheBoard() {
        loginAs("13800138103")
        launchAgreed()
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText("像素创作").performClick()
        // The editor takes touches once its entry check is done.
        rule.awaitUntil { !rule.exists("加载中...") }
        // The export writes the album's first image through MediaStore (no provider here: its first insert is id 1).
        val saved = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        rule.onNodeWithText("导出").performClick()
        rule.onNodeWithText("导出图片").performClick()
        rule.clickInDialog("立即导出")
        // The export waits between its steps on the main looper's clock.
        rule.awaitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); saved.size() > 0 }
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The board is the first row of its grey at the left margin; above it, text on white. The lowest text block is the subtitle.
        val boardTop = (0 until image.height).first { image.getPixel(50, it) == 0xFFF0F1F3.toInt() }
        // Every row above the board that has any pixel other than white counts as a text row.
        val textRows = (0 until boardTop).filter { y -> (0 until image.width).any { image.getPixel(it, y) != Color.WHITE } }
        val subtitleBottom = textRows.last()
        // Walking the text rows upward, the first step of more than one row marks the gap above
        // the lowest block, and the lower row of that pair is the subtitle's top. With rows 10–20
        // and 30–45, the pair (30, 20) gives 30.
        val subtitleTop = textRows.reversed().zipWithNext().first { (a, b) -> a - b > 1 }.first
        assertTrue("a white gap between subtitle and board", subtitleBottom < boardTop - 1)
        assertTrue("a whole line of text", subtitleBottom - subtitleTop >= 12)
    }
}
