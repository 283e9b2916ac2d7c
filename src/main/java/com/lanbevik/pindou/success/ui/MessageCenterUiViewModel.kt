/*
 * Loads up to 50 remote messages for a tab index and turns each record into a display MessageItem
 * with its title, body, icon, tint and date text. The results live in Compose snapshot state, so
 * screens reading them recompose when a load replaces them. A repeat call with the index already
 * loaded returns success without a request. A successful fetch replaces the whole message list and
 * read-flag map together and records the index. A failed fetch leaves both as they were and does
 * not record the index, so the next call with that index tries again.
 */
package com.lanbevik.pindou.success.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PendingActions
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel
import kotlin.coroutines.cancellation.CancellationException
import unnamed.MessageItem
import unnamed.ThemeColors
import unnamed.feedbackTypeCode

/**
 * Holds the message center state. The read flags (true while a message is unread) are keyed by the
 * "remote_<id>" value built for each message, not by the raw record id.
 */
class MessageCenterUiViewModel : ActivityLikeRouteViewModel() {
    val unreadCount = mutableIntStateOf(0)
    val readStates = mutableStateMapOf<String, Boolean>()
    val checkedIds = mutableStateMapOf<String, Boolean>()
    val messages = mutableStateListOf<MessageItem>()
    /**
     * Index of the last successful load; it is null until one succeeds, so the first call always
     * fetches.
     */
    var lastPage: Int? = null

    /**
     * Requests page 1 with page size 50 for the code that feedbackTypeCode derives from index, so
     * at most the first 50 records reach the list.
     */
    suspend fun loadMessages(index: Int): Result<Unit> {
        if (lastPage == index) return Result.success(Unit)
        return runCatching {
            // Any exception but cancellation from the request becomes a failed Result, and the
            // current list and read states stay as they are.
            PindouRepository.messages(1, 50, feedbackTypeCode(index)).list
        }.onFailure { if (it is CancellationException) throw it }.map { records ->
            val filteredRecords = records
            // Both collections are cleared only after the request has succeeded, then rebuilt in
            // record order; an empty result leaves the screen empty and still marks the index as
            // loaded.
            messages.clear()
            readStates.clear()
            
            // Types 1 to 6 each get a fixed default title and any other type gets the generic one;
            // MessageItem receives this default separately from the display title.
            filteredRecords.forEach { record ->
                val defaultTitle = when (record.messageType) {
                    1 -> "关注"
                    2 -> "点赞"
                    3 -> "收藏"
                    4 -> "公告"
                    5 -> "审核"
                    6 -> "反馈"
                    else -> "消息"
                }
                // A missing work, a null title and a blank title all fall back to the same generic
                // name used in the audit texts.
                val workTitle = record.work?.title?.takeIf { it.isNotBlank() } ?: "您的作品"
                
                // Map auditStatus to human readable text
                val auditStatusLabel = when(record.auditStatus) {
                    1 -> "待审核"
                    2 -> "审核通过"
                    3 -> "未通过"
                    else -> null
                }

                // Icon based on messageType + status info
                val icon = when(record.messageType) {
                    1 -> Icons.Default.Person
                    2 -> Icons.Default.Favorite
                    3 -> Icons.Default.Star
                    4 -> Icons.Default.Campaign
                    // For type 5, audit statuses 2 and 3 get their own icons; status 1, null or
                    // any other value shows the pending icon.
                    5 -> if (record.auditStatus == 2) Icons.Default.CheckCircle else if (record.auditStatus == 3) Icons.Default.Cancel else Icons.Default.PendingActions
                    6 -> Icons.Default.MailOutline
                    else -> Icons.Default.Notifications
                }
                
                // Type 5 is tinted by audit status in the same way as its icon; types 3 and 4
                // share the accent tint, type 2 gets a fixed color, and every other type gets the
                // default tint.
                val colorTint = when(record.messageType) {
                    5 -> when(record.auditStatus) {
                        2 -> ThemeColors.successTint()
                        3 -> Color(0xFFE53935)
                        else -> ThemeColors.defaultTint()
                    }
                    4 -> ThemeColors.accentTint()
                    2 -> Color(0xFFFF5252)
                    3 -> ThemeColors.accentTint()
                    1 -> ThemeColors.defaultTint()
                    else -> ThemeColors.defaultTint()
                }

                // A type 5 record whose audit status is outside 1 to 3 gets no fixed audit title
                // and falls through to the record title or the default title.
                val displayTitle = when {
                    record.messageType == 5 && record.auditStatus == 2 -> "作品审核通过 \uD83C\uDF89"
                    record.messageType == 5 && record.auditStatus == 3 -> "作品审核未通过 \u26A0\uFE0F"
                    record.messageType == 5 && record.auditStatus == 1 -> "作品已提交审核"
                    record.messageType == 6 -> record.title.takeIf { it.isNotBlank() } ?: "反馈消息"
                    else -> record.title.takeIf { it.isNotBlank() } ?: defaultTitle
                }
                val displayContent = when {
                    record.messageType == 5 && record.auditStatus == 2 ->
                        "您的设计作品《$workTitle》已经通过平台精细度检测审核。"
                    // The reason is the first non-blank value among auditContent and content, and
                    // a fixed sentence if both are blank.
                    record.messageType == 5 && record.auditStatus == 3 -> {
                        val reason = record.auditContent.takeIf { it.isNotBlank() }
                            ?: record.content.takeIf { it.isNotBlank() }
                            ?: "作品内容暂不符合发布规范，建议调整后再次提审。"
                        "您的设计作品《$workTitle》未通过发布审核。原因为：${reason}"
                    }
                    record.messageType == 5 && record.auditStatus == 1 ->
                        "您的设计作品《$workTitle》已提交平台审核，审核完成后会第一时间通过消息中心通知您。"
                    // A non-blank admin reply wins, but a blank reply yields content as it is,
                    // even when content is blank. If there is no feedback or no reply, non-blank
                    // content is used, then the feedback's own content, then an empty string; for
                    // example, a null reply, blank content and feedback content "x" give "x".
                    record.messageType == 6 -> record.feedback?.adminReply?.ifBlank { record.content }
                        ?: record.content.ifBlank { record.feedback?.content ?: "" }
                    else -> record.content.takeIf { it.isNotBlank() } ?: record.auditContent
                }
                // Records that share an id share one key, so the later record's read flag
                // overwrites the earlier one's.
                val remoteId = "remote_${record.id}"
                // Keeps the first 10 characters of createdAt, so a 19-character value is cut to
                // its first 10; a blank createdAt gives an empty string.
                val timeText = record.createdAt.takeIf { it.isNotBlank() }?.take(10).orEmpty()
                // This stays null unless the feedback has a non-blank number, which then gets a
                // fixed prefix label.
                val feedbackNo = record.feedback?.feedbackNo?.takeIf { it.isNotBlank() }?.let { "反馈编号: $it" }

                messages.add(MessageItem(
                    remoteId,
                    record.id,
                    defaultTitle,
                    displayTitle,
                    displayContent,
                    timeText,
                    feedbackNo,
                    auditStatusLabel,
                    record.workId,
                    icon,
                    colorTint,
                    record.actor?.avatarUrl?.takeIf { it.isNotBlank() },
                    record.actorUserId
                ))
                // The flag is true for an unread message: status 1 (MessageData.STATUS_UNREAD).
                readStates[remoteId] = record.status == 1
            }
            // The index is set only after every record has been mapped, so it counts as loaded
            // only once the lists are fully rebuilt.
            lastPage = index
        }
    }
}
