package com.lanbevik.pindou.success

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipe
import androidx.lifecycle.ViewModelProvider
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Painting on the editor's bead canvas with its own tools: brush, eraser, fill, undo/redo, the palette and layers. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorPaintingTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    /** Buttons that show only an icon and carry neither text nor a description (colour swatches, layer eye, panel +). */
    private val unlabeled = SemanticsMatcher("unlabeled") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    /** Opens a new 72×72 canvas from 像素创作. */
    private fun openCanvas(phone: String): EditorViewModel {
        loginAs(phone)
        val scenario = launchAgreed()
        // Once seen mid-way through the start's navigation with two main screens on: wait for one.
        rule.awaitUntil { rule.onAllNodesWithTag("nav_create").fetchSemanticsNodes().size == 1 }
        rule.onNodeWithTag("nav_create").performClick()
        rule.onNodeWithText("像素创作").performClick()
        // The editor takes touches once its entry check with the backend is done.
        rule.awaitUntil { !rule.exists("加载中...") }
        lateinit var model: EditorViewModel
        scenario.onActivity { model = ViewModelProvider(it)[EditorViewModel::class.java] }
        return model
    }

    private fun EditorViewModel.cells(layer: Int = activeLayerIndex.intValue) = layers[layer].pixelData.toList()

    private fun painted(cells: List<String>) = cells.indices.filter { cells[it].isNotEmpty() }

    /** A finger tap on the canvas, [dx] and [dy] px off the screen's centre. */
    private fun tapCanvas(dx: Float = 0f, dy: Float = 0f) {
        rule.onRoot().performTouchInput { click(center + Offset(dx, dy)) }
        rule.waitForIdle()
    }

    @Test
    fun brushEraserUndoRedoAndAFillInAColourFromThePalette() {
        val model = openCanvas("13800138140")
        val first = model.selectedColor.value.code
        rule.onNodeWithText("画笔").performClick()
        // A stroke to the right paints one row of cells, from the cell under the finger on.
        rule.onRoot().performTouchInput { swipe(center, center + Offset(80f, 0f)) }
        rule.waitForIdle()
        val stroke = painted(model.cells())
        assertTrue(stroke.size > 2)
        assertEquals((stroke.first()..stroke.last()).toList(), stroke)
        assertEquals(1, stroke.map { it / 72 }.distinct().size)
        assertTrue(stroke.all { model.cells()[it] == first })

        rule.onNodeWithText("擦除").performClick()
        tapCanvas()
        val erased = stroke.drop(1)
        assertEquals(erased, painted(model.cells()))
        // Undo takes back the erasure and then the whole stroke as one step; redo brings both again.
        rule.onNodeWithContentDescription("撤销").performClick()
        assertEquals(stroke, painted(model.cells()))
        rule.onNodeWithContentDescription("撤销").performClick()
        assertEquals(emptyList<Int>(), painted(model.cells()))
        rule.onNodeWithContentDescription("重做").performClick()
        assertEquals(stroke, painted(model.cells()))
        rule.onNodeWithContentDescription("重做").performClick()
        assertEquals(erased, painted(model.cells()))

        // The current colour swatch opens the brand palette; a colour picked there is the one the bucket pours.
        rule.onAllNodes(hasClickAction() and unlabeled and hasAnySibling(hasContentDescription("撤销")))[0].performClick()
        rule.awaitUntil { rule.exists("选择拼豆色号") }
        val picked = ActiveBrandPalette.colors.value.take(8).first { it.code != first }
        rule.onNodeWithText(picked.code).performClick()
        rule.awaitUntil { !rule.exists("选择拼豆色号") }
        assertEquals(picked.code, model.selectedColor.value.code)
        rule.onNodeWithText("填充").performClick()
        tapCanvas(dy = 80f)
        val filled = model.cells()
        assertEquals(erased, filled.indices.filter { filled[it] == first })
        assertEquals(72 * 72 - erased.size, filled.count { it == picked.code })
        rule.onNodeWithContentDescription("撤销").performClick()
        assertEquals(erased, painted(model.cells()))
    }

    @Test
    fun anAddedLayerTakesTheNewPaintAndCanBeHidden() {
        val model = openCanvas("13800138141")
        rule.onNodeWithText("画笔").performClick()
        tapCanvas()
        val cell = painted(model.cells()).single()

        rule.onNodeWithText("图层").performClick()
        rule.awaitUntil { rule.exists("多图层管理板") }
        val headerButtons = rule.onAllNodes(hasClickAction() and unlabeled and hasParent(hasText("多图层管理板")))
        headerButtons[0].performClick()
        assertTrue(ShadowToast.showedToast("已追加空白图纸图层"))
        assertEquals(listOf("图纸图层 2", "图纸图层 1"), model.layers.map { it.name })
        assertEquals(0, model.activeLayerIndex.intValue)
        assertEquals(emptyList<Int>(), painted(model.cells(0)))
        headerButtons[1].performClick()
        rule.awaitUntil { !rule.exists("多图层管理板") }

        tapCanvas(dx = 40f)
        val top = painted(model.cells(0)).single()
        assertTrue(top != cell)
        assertEquals(listOf(cell), painted(model.cells(1)))

        rule.onNodeWithText("图层").performClick()
        rule.awaitUntil { rule.exists("多图层管理板") }
        rule.onNode(hasClickAction() and unlabeled and hasAnyAncestor(hasText("图纸图层 2"))).performClick()
        assertFalse(model.layers[0].isVisible)
        assertTrue(model.layers[1].isVisible)
        assertEquals(listOf(top), painted(model.cells(0)))
        assertEquals(listOf(cell), painted(model.cells(1)))

        // Undo takes back the paint on the new layer, then the layer itself.
        headerButtons[1].performClick()
        rule.awaitUntil { !rule.exists("多图层管理板") }
        repeat(2) { rule.onNodeWithContentDescription("撤销").performClick() }
        assertEquals(listOf("图纸图层 1"), model.layers.map { it.name })
        assertEquals(listOf(cell), painted(model.cells(0)))
    }

    @Test
    fun flippingUpDownTurnsEveryLayer() {
        val model = openCanvas("13800138142")
        rule.onNodeWithText("画笔").performClick()
        tapCanvas(dy = -80f)
        rule.onNodeWithText("图层").performClick()
        rule.awaitUntil { rule.exists("多图层管理板") }
        val headerButtons = rule.onAllNodes(hasClickAction() and unlabeled and hasParent(hasText("多图层管理板")))
        headerButtons[0].performClick()
        headerButtons[1].performClick()
        rule.awaitUntil { !rule.exists("多图层管理板") }
        tapCanvas(dx = 40f, dy = -80f)
        val before = model.layers.indices.map { painted(model.cells(it)).single() }

        rule.onNodeWithContentDescription("画布高级工具").performClick()
        rule.onNodeWithText("上下翻转").performClick()
        assertTrue(ShadowToast.showedToast("已上下垂直翻转画布"))
        // Row y becomes row 71 - y on the 72×72 canvas, in both layers.
        assertEquals(before.map { (71 - it / 72) * 72 + it % 72 }, model.layers.indices.map { painted(model.cells(it)).single() })
    }
}
