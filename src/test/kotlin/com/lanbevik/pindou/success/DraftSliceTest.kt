package com.lanbevik.pindou.success

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.lanbevik.pindou.success.data.AppDatabase
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.CanvasLayerSerializer
import com.lanbevik.pindou.success.data.DraftEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 作品 → 已完工作品 → 分片 → 生成拼豆计划. The plain rule runs the screens' coroutines unconfined, so
 * the works tab's hop from Dispatchers.Default back to Main stays on the main thread; the plan's
 * navigation then comes from the thread the database answered on, which the main-thread check
 * of the navigation's lifecycles is told to take as main (on a phone it runs on main).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DraftSliceTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun closeActivity() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        closeLaunched()
    }

    @Test
    fun aFinishedDraftSlicesIntoABeadCraftPlan() {
        loginAs("13800138043")
        val layer = CanvasLayer("layer_1", "图层 1", true, pixelData = Array(16) { if (it % 5 == 0) "A1" else "" })
        val dao = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext<Application>()).dao()
        val draftId = runBlocking {
            dao.insertDraft(DraftEntity(title = "完工小画", width = 4, height = 4, serializedLayers = CanvasLayerSerializer.serialize(listOf(layer)), isFinished = true))
        }
        launchAgreed()
        rule.onNodeWithTag("nav_works").performClick()
        rule.awaitUntil { rule.exists("分片") }
        rule.onNodeWithText("分片").performScrollTo().performClick()
        rule.awaitUntil(20_000) { rule.exists("生成拼豆计划") }
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun isMainThread() = true
        })
        rule.onNodeWithText("生成拼豆计划").performClick()
        rule.awaitUntil(20_000) { rule.onAllNodes(hasText("第 1 行 · 第 1 列", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val plan = runBlocking { dao.getAllBeadPlans().first().single() }
        assertEquals(-draftId to 4, plan.sourceWorkId to plan.totalBeads)
    }
}
