/*
 * Tests the message center's read state against the backend. openMessageCenter logs in and submits
 * feedback through PindouRepository, so a feedback message exists, then launches the app and opens
 * 消息中心 from the profile tab. Read state is checked in two places: on the backend through
 * unreadOnBackend, and on screen through the title's font weight read by weight. Tabs are switched
 * in turn, and each must list its own message.
 */
package com.lanbevik.pindou.success

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.lanbevik.pindou.success.network.MessageData
import com.lanbevik.pindou.success.network.PindouRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 消息中心 from the profile tab. A new user has the welcome notice (公告); sending feedback adds a
 * 反馈 message. Both start unread on the backend.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    @get:Rule
    val rule = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun closeActivity() = closeLaunched()

    private val welcome = "欢迎来到拼豆"
    private val feedback = "已收到你的反馈"

    /**
     * Feedback is submitted after login and before launch, so the feedback message already exists
     * on the backend when the screen first loads.
     */
    private fun openMessageCenter(phone: String) {
        loginAs(phone)
        runBlocking { PindouRepository.submitFeedback("bug", "色号不对") }
        launchAgreed()
        rule.onNodeWithTag("nav_profile").performClick()
        rule.onNodeWithText("消息中心").performScrollTo().performClick()
    }

    /** An unread message's title is bold, a read one's is not. */
    private fun weight(title: String): FontWeight? {
        // GetTextLayoutResult fills the list with the laid-out text. The unmerged tree is searched
        // so that the node found is the text itself, and single() fails unless exactly one layout
        // comes back.
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(title, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.fontWeight
    }

    /**
     * Asks for page 1 of up to 50 unread messages and keeps only the titles, as a set, so order
     * does not matter.
     */
    private fun unreadOnBackend() = runBlocking {
        PindouRepository.messages(1, 50, status = MessageData.STATUS_UNREAD).list.map { it.title }.toSet()
    }

    @Test
    fun openingAMessageMarksItReadOnTheBackendAndMarkAllReadClearsTheRest() {
        openMessageCenter("13800138084")
        rule.awaitUntil { rule.exists(welcome) && rule.exists(feedback) }
        assertEquals(FontWeight.Bold, weight(welcome))
        rule.onNodeWithText(welcome).performClick()
        // Marking a message read reaches the backend asynchronously. Waiting until only the
        // feedback is unread shows that opening the welcome notice marked that one message.
        rule.awaitUntil { unreadOnBackend() == setOf(feedback) }
        assertEquals(FontWeight.Medium, weight(welcome))
        assertEquals(FontWeight.Bold, weight(feedback))
        rule.onNodeWithText("全部已读").performClick()
        // Both conditions are in one wait, because the backend call and the redraw can finish in
        // either order.
        rule.awaitUntil { unreadOnBackend().isEmpty() && weight(feedback) == FontWeight.Medium }
    }

    @Test
    fun eachTabListsItsOwnMessages() {
        openMessageCenter("13800138085")
        // 公告 is visited twice, so the last pass follows a switch away from 反馈消息, and the feedback
        // title must then be gone.
        for ((tab, title) in listOf("公告" to welcome, "反馈消息" to feedback, "公告" to welcome)) {
            rule.onNodeWithText(tab).performClick()
            rule.awaitUntil { rule.exists(title) }
        }
        rule.onNodeWithText(feedback).assertDoesNotExist()
    }
}
