/*
 * Renders one fixed piece of UI chosen by an integer index, as a composable function that takes
 * two arguments and ignores both. A caller builds one instance per index and passes it where a
 * two-argument composable slot is expected. Each invoke looks only at index, so the same instance
 * draws the same content on every recomposition. Most branches emit a single Text or Icon with
 * literal text, size and tint. Some tints read ThemeColors.accentColor() or MaterialTheme, so they
 * follow the current theme.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * index is set once at construction and never changed, so instances share no mutable state.
 */
internal class ComposableLambda4(private val index: Int) : @Composable (Any?, Any?) -> Unit {
    /**
     * p0 and p1 are never read; the output depends only on index. For example, index 4 always
     * draws an 18dp delete-outline icon in the accent color.
     */
    @Composable
    override fun invoke(p0: Any?, p1: Any?) {
        // Each branch matches one exact value, so a negative index or any value above 28 reaches
        // else.
        when (index) {
            0 -> {
                Text(text = "重命名草稿", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }

            1 -> {
                Text(text = "说点什么吧（友善交流）...", fontSize = 12.sp)
            }

            2 -> {
                Icon(
                    imageVector = Icons.Default.Send,
                    contentDescription = "发送",
                    modifier = Modifier.size(18.dp),
                    tint = Color.White
                )
            }

            3 -> {
                // No fontSize or fontWeight is given, so the text takes its style from the ambient
                // LocalTextStyle of the calling layout, unlike branches 0, 1, 25 and 26.
                Text(text = "请输入草稿新名称")
            }

            4 -> {
                Icon(
                    imageVector = Icons.Default.DeleteOutline,
                    contentDescription = "删除计划",
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColors.accentColor()
                )
            }

            5 -> {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "更多功能",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Gray.copy(alpha = 0.8f)
                )
            }

            // Branches 6 and 7 draw the same 14dp grey delete icon with the same content
            // description.
            6 -> {
                Icon(
                    imageVector = Icons.Default.DeleteOutline,
                    contentDescription = "删除",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Gray.copy(alpha = 0.8f)
                )
            }

            7 -> {
                Icon(
                    imageVector = Icons.Default.DeleteOutline,
                    contentDescription = "删除",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Gray.copy(alpha = 0.8f)
                )
            }

            // With no tint argument, Icon uses the current LocalContentColor, so this close glyph
            // takes its color from the surrounding container.
            8 -> {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier.size(16.dp)
                )
            }

            9 -> {
                Text(text = "作品名称")
            }

            10 -> {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "更多功能",
                    modifier = Modifier.size(17.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            11 -> {
                // With no size modifier, Icon falls back to its default 24dp, and with no tint the
                // ambient content color applies.
                Icon(imageVector = Icons.Default.Settings, contentDescription = "伙伴设置")
            }

            12 -> {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "确认对齐",
                    tint = ThemeColors.accentColor()
                )
            }

            13 -> {
                // The AutoMirrored arrow flips in right-to-left layouts. Branch 23 uses the
                // non-mirrored variant, so that arrow points the same way in either direction.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回"
                )
            }

            14 -> {
                Icon(
                    imageVector = Icons.Default.DeleteOutline,
                    contentDescription = "删除记录",
                    modifier = Modifier.size(22.dp),
                    tint = Color.Gray.copy(alpha = 0.85f)
                )
            }

            15 -> {
                Text(text = "验证码")
            }

            16 -> {
                // The accent color at alpha 0.7 is dimmer than in branches 4 and 12, which use it
                // at full opacity.
                Icon(
                    imageVector = Icons.Default.ThumbUp,
                    contentDescription = "答谢",
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColors.accentColor().copy(alpha = 0.7f)
                )
            }

            17 -> {
                // Passes a literal integer id to ProjectResourceIcon rather than a named
                // reference, with the same description that branch 15 shows as text.
                ProjectResourceIcon(resId = 2131165456, contentDescription = "验证码")
            }

            // Emits no UI node at all; branch 19 does the same.
            18 -> {
                // Renders nothing.
            }

            19 -> {
                // Renders nothing.
            }

            20 -> {
                Text(text = "昵称")
            }

            21 -> {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }

            22 -> {
                Icon(
                    imageVector = Icons.Default.FastRewind,
                    contentDescription = "退回10秒",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }

            23 -> {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
            }

            24 -> {
                Icon(
                    imageVector = Icons.Default.FastForward,
                    contentDescription = "快进10秒",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }

            25 -> {
                Text(
                    text = "写下您在使用中反馈的bug或对拼豆编辑器的玩法创意期待...",
                    fontSize = 12.sp
                )
            }

            26 -> {
                Text(text = "手机号 / 微信 / 邮箱...", fontSize = 12.sp)
            }

            27 -> {
                // At 10dp, this is the smallest icon size in this class.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "删除图片",
                    modifier = Modifier.size(10.dp),
                    tint = Color.White
                )
            }

            28 -> {
                ProjectResourceIcon(resId = 2131165455, contentDescription = "昵称")
            }

            else -> {
                // Shown for every index that no branch above matches, including negative values.
                Text(text = "提交成功")
            }
        }
    }
}
