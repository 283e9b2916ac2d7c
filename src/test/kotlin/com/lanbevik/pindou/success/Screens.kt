package com.lanbevik.pindou.success

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/** What the screen shows under Robolectric: every window's root view (the activity and its dialogs). */
object Screens {
    @Suppress("UNCHECKED_CAST")
    fun rootViews(): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.isAttachedToWindow }
    }

    fun roots(v: View): List<RootForTest> = when {
        v is RootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of every Compose node on screen, top window last. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach(::walk)
        }
        rootViews().flatMap(::roots).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** Draws the activity and, centred over a dimmed screen, each other window on one bitmap, and saves it as PNG. */
    fun savePng(activity: android.app.Activity, file: File): File {
        val base = activity.window.decorView
        val views = listOf(base) + rootViews().filter { it !== base }
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        base.draw(canvas)
        for (v in views.drop(1)) {
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate((base.width - v.width) / 2f, (base.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Starts the app as a returning user who has agreed to the terms (the dialog stays away). */
fun launchAgreed(): androidx.test.core.app.ActivityScenario<MainActivity> {
    androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
        .edit().putBoolean("has_agreed_to_terms", true).commit()
    return androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java).also { lastScenario = it }
}

private var lastScenario: androidx.test.core.app.ActivityScenario<MainActivity>? = null

/** Closes what [launchAgreed] started: left open, the activity stays composed beside the next test's. */
fun closeLaunched() {
    lastScenario?.close()
    lastScenario = null
}

/**
 * Waits, letting the main looper run, until [condition] holds: network answers arrive on other
 * threads and come back to the main thread as posted work.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.awaitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Pays, as the payment provider would, the first package of [productType] ("vip" or "beans") for the logged-in user. */
fun buy(productType: String) = kotlinx.coroutines.runBlocking {
    val repository = com.lanbevik.pindou.success.network.PindouRepository
    val productId = if (productType == "vip") repository.vipPage().packages.first().id else repository.beanPackages().first().id
    TestBackend.server.markOrderPaid(repository.createPaymentOrder(productId, "wechat", productType).order.orderId)
}

/** Opens a new 72×72 canvas from 像素创作 and paints cell (0, 0) with the brush: the started app and the editor's model. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.openPaintedCanvas(phone: String):
    Pair<androidx.test.core.app.ActivityScenario<MainActivity>, com.lanbevik.pindou.success.ui.EditorViewModel> {
    loginAs(phone)
    val scenario = launchAgreed()
    onNode(androidx.compose.ui.test.hasTestTag("nav_create")).performClick()
    onNode(androidx.compose.ui.test.hasText("像素创作")).performClick()
    // The editor takes touches once its entry check with the backend is done.
    awaitUntil { !exists("加载中...") }
    onNode(androidx.compose.ui.test.hasText("画笔")).performClick()
    lateinit var model: com.lanbevik.pindou.success.ui.EditorViewModel
    scenario.onActivity {
        model = androidx.lifecycle.ViewModelProvider(it)[com.lanbevik.pindou.success.ui.EditorViewModel::class.java].apply { onCanvasTouch(0, 0) }
    }
    waitForIdle()
    return scenario to model
}

/** Logs [phone] in through the app's own session code, for tests of jobs that begin after login. */
fun loginAs(phone: String) = kotlinx.coroutines.runBlocking {
    com.lanbevik.pindou.success.network.PindouRepository.sendPhoneCode(phone)
    unnamed.AppMmkvStore.phoneCodeLogin(phone, TestBackend.server.lastCodeFor(phone)!!)
}

/**
 * Runs [action] on the dialog on screen. Robolectric draws no dialog window, and Compose lays a
 * dialog's content out again only when it draws, so the rule would wait for that layout for ever:
 * here the frames run and the windows are laid out by hand.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun androidx.compose.ui.test.junit4.ComposeTestRule.inDialog(action: () -> Unit) {
    fun runFrames() = repeat(20) {
        mainClock.advanceTimeByFrame()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Screens.rootViews().flatMap(Screens::roots).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
            .filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }
    mainClock.autoAdvance = false
    runFrames()
    action()
    runFrames()
    mainClock.autoAdvance = true
}

/** Sets [text] in the text field of the dialog on screen. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.setTextInDialog(text: String) = inDialog {
    val field = onNode(
        androidx.compose.ui.test.hasSetTextAction() and
            androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.isDialog()),
    ).fetchSemanticsNode()
    field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
}

/** Clicks [text] in the dialog on screen. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.clickInDialog(text: String) = inDialog {
    onAllNodes(androidx.compose.ui.test.hasText(text) and androidx.compose.ui.test.hasClickAction()).fetchSemanticsNodes()
        .last().config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
}

/** Whether a node with [text] is on screen. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.exists(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
