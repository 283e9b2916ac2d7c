package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One message-center row as [com.lanbevik.pindou.success.ui.MessageCenterUiViewModel] builds it
 * from a server message. [key] is "remote_<id>", the key of the read flags; [id] is the server id
 * that the read and delete requests take; [category] is the type label ("关注", "点赞", "收藏",
 * "公告", "审核", "反馈" or "消息") the tabs filter on; [userId] is the acting user's id, the key of
 * the follow-back flags (FollowToggleAction).
 */
data class MessageItem(
    val key: String,
    val id: Long,
    val category: String,
    val title: String,
    val content: String,
    val time: String,
    val feedbackNo: String?,
    val auditStatus: String?,
    val workId: Long?,
    val icon: ImageVector,
    val tint: Color,
    val avatarUrl: String?,
    @JvmField val userId: Long? = null,
)
