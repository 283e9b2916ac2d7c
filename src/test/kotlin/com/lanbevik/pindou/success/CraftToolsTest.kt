/*
 * Exercises five craft tools through the UI, checking each result against stored or decoded data.
 * The checks cover PNGs captured from MediaStore, Room bead-plan rows, BeadInventoryManager
 * counts, the ActiveBrandPalette fields, and a palette colour sampled from a picked photo. The
 * relax canvas redraws on every frame, so it cannot be waited on with awaitUntil; awaitFrames
 * advances the compose clock by hand instead, and the @After switches auto-advance back on.
 * ActiveBrandPalette keeps its state in its own fields, outside any one screen. For that reason
 * defaultPalette restores it both before the colour identifier test and after the brand-card test
 * changes it.
 */
package com.lanbevik.pindou.success

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.BeadColorPalette
import com.lanbevik.pindou.success.data.BeadInventoryManager
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PindouRepository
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.buildPatternFromDraft
import unnamed.createBeadPlan
import unnamed.sliceBlocks
import java.io.ByteArrayOutputStream
import java.io.File

/** The craft tools: bean relax, a bead plan's progress, the bead inventory, brand colour cards, the colour identifier. */
@OptIn(ExperimentalTestApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CraftToolsTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() {
        // awaitFrames leaves autoAdvance off, so it is turned back on before closeLaunched and the
        // closing runs with the clock moving by itself.
        rule.mainClock.autoAdvance = true
        closeLaunched()
    }

    /** The palette of a fresh process (its brand file is not shipped, so the colour identifier offers the standard colours). */
    private fun defaultPalette() {
        // Sets all three fields, so the id, the name and the colours do not describe different
        // palettes.
        ActiveBrandPalette.id.value = ActiveBrandPalette.DEFAULT_ID
        ActiveBrandPalette.name.value = ActiveBrandPalette.DEFAULT_NAME
        ActiveBrandPalette.colors.value = BeadColorPalette.colors
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * [awaitUntil] with the rule's clock stepped by hand: the relax canvas asks for every frame, so
     * with the clock running by itself compose is never idle.
     */
    private fun awaitFrames(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // Each pass advances one frame, waits for idle and then checks, so the condition is tested
        // once more before the deadline check can throw. The deadline is wall-clock time, and a
        // miss ends the test with an IllegalStateException.
        rule.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            rule.mainClock.advanceTimeByFrame()
            rule.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    @Test
    fun beanRelaxSavesTheArtworkWithTheHammeredBeadsGone() {
        loginAs("13800138120")
        val scenario = launchAgreed()
        // Up to 100 recommended works are fetched, and the test opens whichever title appears on
        // screen first, so it does not depend on the feed's order.
        val works = runBlocking { PindouRepository.recommendWorks(limit = 100).list }
        rule.awaitUntil { works.any { rule.exists(it.title) } }
        rule.onAllNodesWithText(works.first { rule.exists(it.title) }.title)[0].performClick()
        rule.awaitUntil(20_000) { rule.exists("🎨 推荐配色方案") }
        // The detail's buttons: back and report in the top bar, 解压 under the title, the two at the bottom.
        fun buttons() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // Finds the picked node's position in the fetched list and uses it to index the
        // collection, because an interaction can only be taken by index, not by node.
        fun button(pick: (List<SemanticsNode>) -> SemanticsNode) = buttons().fetchSemanticsNodes().let { nodes ->
            buttons()[nodes.indexOf(pick(nodes))]
        }
        // Among buttons whose top is below 100, the highest one is 解压, just under the title; the
        // top-bar buttons sit above that line.
        button { nodes -> nodes.filter { it.boundsInRoot.top > 100f }.minBy { it.boundsInRoot.top } }.performClick()
        // Until the detail has slid away.
        awaitFrames { rule.exists("想砸哪里就砸哪里，释放一下吧") && !rule.exists("🎨 推荐配色方案") }
        // Robolectric draws no frame of its own: one drawing of the window lays the board out on the canvas.
        scenario.onActivity { it.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) } }
        // The album's images through MediaStore (no provider here: its inserts are ids 1, 2, ...).
        val saved = List(2) { ByteArrayOutputStream() }
        // Streams are registered for content URIs …/1 and …/2, so the first save lands in saved[0]
        // and the second in saved[1].
        saved.forEachIndexed { i, out -> shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${i + 1}"), out) }
        // The top bar's buttons: back, save, reset. Saved once whole, once after a hammer blow.
        val save = { button { nodes -> nodes.sortedBy { it.boundsInRoot.left }[1] }.performClick() }
        save()
        // Waiting for a count of exactly one toast makes sure the first save has finished before
        // the blow and the second save begin.
        awaitFrames { ShadowToast.shownToastCount() == 1 && ShadowToast.showedToast("已保存到相册") }
        // The board sits in the middle of the canvas, between the hint and the tool's title.
        val top = rule.onNodeWithText("想砸哪里就砸哪里，释放一下吧").fetchSemanticsNode().boundsInRoot.bottom
        val bottom = rule.onNodeWithText("点击画布，一锤砸下去").fetchSemanticsNode().boundsInRoot.top
        // Taps the board's middle: halfway across the root, and halfway between the hint's bottom
        // edge and the title's top edge.
        rule.onRoot().performTouchInput { click(Offset(centerX, (top + bottom) / 2)) }
        save()
        awaitFrames { ShadowToast.shownToastCount() == 2 && ShadowToast.getTextOfLatestToast() == "已保存到相册" }
        val (whole, hammered) = saved.map { BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size()) }
        val (w, h) = whole.width to whole.height
        // Both images are read with the first one's width and height, so the comparison assumes
        // the two saves have the same size.
        val pixels = listOf(whole, hammered).map { IntArray(w * h).apply { it.getPixels(this, 0, w, 0, 0, w, h) } }
        // Only the beads about the blow are gone: the two pictures differ in a patch centred on the tap.
        val changed = pixels[0].indices.filter { pixels[0][it] != pixels[1][it] }
        val xs = changed.map { it % w }
        val ys = changed.map { it / w }
        // The images must differ, but in less than a third of the pixels, so a wiped or fully
        // redrawn board fails.
        assertTrue(changed.isNotEmpty() && changed.size < w * h / 3)
        // The centre of the changed area must lie within w/20 of the middle: with w = 400, between
        // 180 and 220.
        assertEquals(w / 2f, (xs.min() + xs.max()) / 2f, w / 20f)
        assertEquals(h / 2f, (ys.min() + ys.max()) / 2f, h / 20f)
    }

    @Test
    fun aBeadPlansMarkedBlocksAndPlaceAreKeptWhenLeftAndReopened() {
        loginAs("13800138121")
        // A finished 4×4 draft cut into four 2×2 blocks of 4 beads.
        val layer = CanvasLayer("layer_1", "图层 1", true, pixelData = Array(16) { "H04" })
        val draft = DraftEntity(title = "计划小画", width = 4, height = 4, serializedLayers = CanvasLayerSerializer.serialize(listOf(layer)), isFinished = true)
            .let { it.copy(id = runBlocking { AppDatabase.getDatabase(app).dao().insertDraft(it) }.toInt()) }
        val pattern = buildPatternFromDraft(draft)
        val planId = runBlocking { createBeadPlan(app, -draft.id.toLong(), pattern, sliceBlocks(pattern, 4)) }
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        rule.awaitUntil { rule.exists("4x4 · 0/4 区块") }
        rule.onNodeWithText("4x4 · 0/4 区块").performScrollTo().performClick()
        rule.awaitUntil { rule.exists("1 / 4") }
        // Completes block 1, moves on, and completes block 2: two blocks of 4 beads each.
        rule.onNodeWithText("完成").performClick()
        rule.onNodeWithText("下一块").performClick()
        rule.onNodeWithText("完成").performClick()
        rule.onNodeWithText("已完成 2 块").assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.awaitUntil { ShadowToast.showedToast("拼豆计划已保存") && rule.exists("4x4 · 2/4 区块") }
        val plan = runBlocking { AppDatabase.getDatabase(app).dao().getBeadPlanById(planId)!! }
        // Expects 2 blocks, 8 beads (2 × 4), and current index 1, the zero-based index of the
        // second block.
        assertEquals(listOf(2, 8, 1), listOf(plan.completedBlocks, plan.completedBeads, plan.currentBlockIndex))
        rule.onNodeWithText("4x4 · 2/4 区块").performClick()
        // The stored index 1 is shown one-based, as "2 / 4".
        rule.awaitUntil { rule.exists("2 / 4") }
        rule.onNodeWithText("已完成 2 块").assertExists()
        rule.onNodeWithText("取消").assertExists()
    }

    @Test
    fun batchInOutAndRecountChangeTheStockAndAreLogged() {
        loginAs("13800138122")
        launchAgreed()
        // Counts are taken before the test so the expected values hold whatever stock the
        // inventory starts with.
        val before = BeadInventoryManager.getItems(app).associate { it.code to it.count }
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("豆仓管理").performClick()
        rule.onNodeWithText("Perler").performClick()
        // Each batch turns batch mode on, selects every code in the list (scrolling to it first),
        // presses the action and confirms in the dialog.
        fun batch(button: String, vararg codes: String) {
            rule.onNodeWithTag("toggle_batch_mode_btn").performClick()
            codes.forEach { rule.onNodeWithTag("inventory_list_item_$it").performScrollTo().performClick() }
            rule.onNodeWithTag(button).performClick()
            rule.clickInDialog("确认批量应用")
        }
        // The dialogs' amounts: in 500, out 100, recount to 1000.
        batch("batch_inbound_btn", "P01", "P02")
        rule.awaitUntil { ShadowToast.showedToast("已完成 2 项拼豆的批量入库") }
        batch("batch_outbound_btn", "P01")
        rule.awaitUntil { ShadowToast.showedToast("已完成 1 项拼豆的批量出库") }
        batch("batch_audit_btn", "P02")
        rule.awaitUntil { ShadowToast.showedToast("已完成 1 项拼豆的批量盘点") }
        // P01 gets in 500 and out 100, a net gain of 400.
        val p01 = before.getValue("P01") + 400
        val after = BeadInventoryManager.getItems(app).associate { it.code to it.count }
        // A recount sets the stock to the counted value, so P02 ends at 1000 even though 500 were
        // added before.
        assertEquals(listOf(p01, 1000), listOf(after["P01"], after["P02"]))
        // The unmerged tree is searched because the count text sits inside the list item's merged
        // node.
        rule.onNode(hasText("$p01") and hasAnyAncestor(hasTestTag("inventory_list_item_P01")), useUnmergedTree = true).assertExists()
        rule.onNode(hasText("1000") and hasAnyAncestor(hasTestTag("inventory_list_item_P02")), useUnmergedTree = true).assertExists()
        rule.onNodeWithTag("view_inventory_logs_btn").performClick()
        rule.awaitUntil { "变动履历" in Screens.texts() }
        val logs = Screens.texts()
        // The recount's log entry is the difference from the stock before it: if P02 started at
        // 200, the inbound makes it 700 and the recount logs +300.
        listOf("批量入库", "批量出库", "批量盘点", "+500", "-100", "+${1000 - before.getValue("P02") - 500}").forEach {
            assertTrue(it, it in logs)
        }
    }

    @Test
    fun aBrandsColourCardIsSearchedAndBecomesTheActiveOne() {
        loginAs("13800138123")
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("品牌色卡").performClick()
        rule.awaitUntil { rule.exists("Perler") }
        rule.onNodeWithText("Perler").performClick()
        rule.awaitUntil { rule.exists("使用这个色卡") && rule.exists("P01") }
        // Filters the card's colours by code, so P01 has to drop out of the list.
        rule.onNode(hasSetTextAction()).performTextInput("P03")
        rule.awaitUntil { !rule.exists("P01") }
        // Excludes the search field, which also holds "P03", so the match is the list entry.
        rule.onNode(hasText("P03") and !hasSetTextAction()).assertExists()
        rule.onNodeWithText("使用这个色卡").performClick()
        rule.awaitUntil { ShadowToast.showedToast("已应用 Perler") }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.awaitUntil { rule.exists("已启用") }
        // Checks that 已启用 belongs to the clickable row that contains Perler, not to some other
        // brand's row.
        rule.onNode(hasText("已启用") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Perler"))), useUnmergedTree = true).assertExists()
        assertEquals("perler_pindoubei", ActiveBrandPalette.id.value)
        // Back to the palette of a fresh process, while the screen still runs.
        defaultPalette()
        rule.waitForIdle()
    }

    @Test
    fun aTapOnAPickedPhotoShowsTheNearestBeadColour() {
        defaultPalette()
        // Two different palette entries are taken so that each half of the photo is exactly one
        // bead colour.
        val (left, right) = BeadColorPalette.colors[1] to BeadColorPalette.colors[7]
        // Left half one bead colour, right half another.
        val size = 100
        val photo = File(app.cacheDir, "beads.png")
        // Pixels whose column is below 50 (index % 100 < 50) take the left colour; the rest take
        // the right one.
        Bitmap.createBitmap(IntArray(size * size) { if (it % size < size / 2) Color.rgb(left.r, left.g, left.b) else Color.rgb(right.r, right.g, right.b) }, size, size, Bitmap.Config.ARGB_8888)
            .let { bitmap -> photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        loginAs("13800138124")
        val scenario = launchAgreed()
        rule.onNodeWithTag("nav_tools").performClick()
        rule.onNodeWithText("拼豆识色").performClick()
        scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        rule.awaitUntil { rule.exists("重置") }
        rule.onNodeWithTag("crop_bottom_confirm_button").performClick()
        rule.awaitUntil(20_000) { rule.exists("当前取样") }
        // The picture fills the width in the middle of the space above the sample panel.
        val top = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().minOf { it.boundsInRoot.bottom }
        val bottom = rule.onNodeWithText("当前取样").fetchSemanticsNode().boundsInRoot.top
        val width = rule.onRoot().fetchSemanticsNode().boundsInRoot.width
        // Taps at 75% of the width, well inside the right half.
        rule.onRoot().performTouchInput { click(Offset(width * 0.75f, (top + bottom) / 2)) }
        rule.awaitUntil { rule.exists("${right.code} ${right.name}") }
        rule.onNode(hasText("RGB ${right.r}, ${right.g}, ${right.b}", substring = true)).assertExists()
        // The sampled pixel is exactly the palette colour, so the test expects the match to show
        // 100%.
        rule.onNodeWithText("100%").assertExists()
    }
}
