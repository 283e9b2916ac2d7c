/*
 * Draws one fixed piece of Compose UI, chosen by an integer case, as content that takes a scope
 * receiver. The holder is built with a caseIndex, and a layout later invokes it with its own
 * receiver, at which point invoke picks the matching branch. Each branch first casts the untyped
 * receiver to the scope it expects: RowScope, ColumnScope, BoxScope, LazyItemScope or
 * AnimatedVisibilityScope. Callers must therefore pair each index with a layout that supplies that
 * receiver, or the cast throws ClassCastException during composition. Most branches are short
 * labels, and a few hand off to private helpers or to RainbowRingLoading, SmallArrowIcon and
 * LambdaSingletons.cardContent.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.TipsAndUpdates
import androidx.compose.material.icons.outlined.Hearing
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared content of composable lambdas that take a scope receiver; [caseIndex] selects the content.
 */
internal class ComposableLambdaHolder(val caseIndex: Int) : @Composable (Any) -> Unit {

    /**
     * The content depends only on caseIndex, which is a val fixed at construction, so an instance
     * draws the same branch on every recomposition. The parameter is typed Any because this one
     * function type serves receivers of several unrelated scope types.
     */
    @Composable
    override fun invoke(scope: Any) {
        // Indices 0 through 28 have their own branches. Any other value, including a negative one,
        // falls through to else and draws the reload label.
        when (caseIndex) {
            0 -> {
                // The cast checks the receiver type and smart-casts it for the rest of the branch.
                // If a ColumnScope or BoxScope arrives here instead, it fails at composition time,
                // not at construction.
                scope as RowScope
                Text(
                    text = "立即提交",
                    fontWeight = FontWeight.Bold
                )
            }

            1 -> {
                scope as ColumnScope
                Text(
                    text = "请务必填写真实有效的信息。作品需达到对应点赞数后再提交，错填或使用他人内容将无法通过审核。",
                    modifier = Modifier.padding(16.dp),
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }

            2 -> {
                scope as LazyItemScope
                // Card's content slot takes a ColumnScope lambda, so LambdaSingletons.cardContent
                // lays its children out vertically inside the card. The container is the theme
                // primary at 7% alpha, a faint tint rather than a solid fill.
                Card(
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = ThemeColors.primary.copy(alpha = 0.07f)),
                    content = LambdaSingletons.cardContent
                )
            }

            3 -> {
                scope as RowScope
                Text(
                    text = "粘贴"
                )
            }

            4 -> {
                scope as RowScope
                Icon(
                    imageVector = Icons.Default.Download,
                    contentDescription = null
                )
                // The 8dp width gives a fixed gap between the download icon and the bold text
                // along the row's main axis.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "下载素材",
                    fontWeight = FontWeight.Bold
                )
            }

            5 -> {
                scope as RowScope
                // The icon is pinned to 18dp with a 6dp gap, so it sits smaller than the default
                // icon size next to the text.
                Icon(
                    imageVector = Icons.Default.ContentCopy,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "复制文案"
                )
            }

            6 -> {
                scope as RowScope
                Text(
                    text = "记录",
                    color = ThemeColors.primary,
                    fontWeight = FontWeight.Bold
                )
            }

            7 -> {
                scope as RowScope
                Text(
                    text = "立即去发布",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            8 -> {
                // This branch draws nothing, but the cast still rejects any receiver that is not a
                // RowScope.
                scope as RowScope
            }

            9 -> {
                scope as LazyItemScope
                // Here the gap comes from spacedBy(8.dp) rather than an explicit Spacer: the Row
                // inserts 8dp between the icon and the heading. The top padding separates the
                // heading from the item above it.
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Hearing,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeColors.primary
                    )
                    Text(
                        text = "可选择的落点反馈音效",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            10 -> {
                scope as LazyItemScope
                // fillMaxWidth together with Alignment.Center centers the spinner horizontally in
                // the list item. The vertical padding makes the item 72dp taller than the spinner
                // itself.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 36.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ThemeColors.primary)
                }
            }

            11 -> {
                scope as LazyItemScope
                // This item is only a 32dp vertical gap with no visible content.
                Spacer(Modifier.height(32.dp))
            }

            12 -> {
                scope as RowScope
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(Modifier.width(4.dp))
                // maxLines = 1 with Ellipsis keeps the label on a single line and truncates it
                // with an ellipsis when the row is too narrow.
                Text(
                    text = "试听音效",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            13 -> {
                scope as AnimatedVisibilityScope
                // Modifier order matters here: background comes before padding, so the red
                // 8%-alpha rounded rectangle covers the 12dp/6dp padding as well. With the order
                // swapped, the tint would sit only behind the icon and text.
                Row(
                    modifier = Modifier
                        .background(Color.Red.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike most icons in this class, this one has a contentDescription, so
                    // accessibility services announce it instead of skipping it.
                    Icon(
                        imageVector = Icons.Default.TipsAndUpdates,
                        contentDescription = "温馨提示",
                        modifier = Modifier.size(16.dp),
                        tint = Color.Red
                    )
                    Text(
                        text = "请先同意《用户协议》与《隐私协议》",
                        color = Color.Red,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            14 -> {
                scope as RowScope
                Text(
                    text = "取消验证",
                    fontSize = 13.sp
                )
            }

            15 -> {
                scope as RowScope
                Text(
                    text = "提交举报",
                    color = Color.White
                )
            }

            16 -> {
                scope as RowScope
                Text(
                    text = "一键导入",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            17 -> {
                scope as RowScope
                // The sizing is compact: an 11dp icon, a 2dp gap and 9sp text, all in white for a
                // coloured background.
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = Color.White
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = "开始制作之旅",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            18 -> {
                scope as BoxScope
                // RainbowRingLoading fills the whole Box; 38f is passed through unchanged.
                RainbowRingLoading(Modifier.fillMaxSize(), 38f)
            }

            19 -> {
                scope as RowScope
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = "开始手作",
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
                Spacer(Modifier.width(3.dp))
                Text(
                    text = "开始制作 ➔",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            20 -> {
                scope as RowScope
                Text(
                    text = "取消",
                    color = Color.Gray
                )
            }

            // The raw receiver is passed on, and the helper does its own cast, so index 21 needs a
            // ColumnScope receiver even though the neighbouring indices expect a RowScope.
            21 -> buildPlanHeaderRow(scope)

            22 -> {
                scope as RowScope
                Text(
                    text = "确定",
                    color = ThemeColors.primary,
                    fontWeight = FontWeight.Bold
                )
            }

            23 -> {
                scope as RowScope
                Text(
                    text = "取消",
                    color = Color.Gray
                )
            }

            // Indices 24 to 28 delegate the same way: each helper casts the receiver itself, 24 to
            // 27 to RowScope and 28 to BoxScope.
            24 -> cancelButtonLabel(scope)
            25 -> cancelDialogLabel(scope)
            26 -> doneButtonLabel(scope)
            27 -> cancelPublishedWorkLabel(scope)
            28 -> noCoverPlaceholder(scope)

            else -> {
                scope as RowScope
                Text(
                    text = "重新加载"
                )
            }
        }
    }

    @Composable
    private fun buildPlanHeaderRow(scope: Any) {
        scope as ColumnScope
        // SpaceBetween pushes the left group (badge and titles) and the right group (link text and
        // arrow) to opposite edges of the padded full-width row. Any spare width goes between
        // them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // clip runs before background, so the primary fill takes the 8dp rounded shape.
                // With background first, the fill would be drawn as a square and only later
                // content would be clipped.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(ThemeColors.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.GridOn,
                        contentDescription = "图纸",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
                Spacer(Modifier.width(12.dp))
                // The Column stacks the bold primary-coloured title above the smaller grey detail
                // line, to the right of the 12dp gap.
                Column {
                    Text(
                        text = "星之卡比首发图纸方案",
                        color = ThemeColors.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "画布: 72x72 · 使用5色 · 极低上手难度 \uD83C\uDF43",
                        color = Color.Gray,
                        fontSize = 11.sp
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "去抠图还原",
                    color = ThemeColors.primary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(4.dp))
                // A 14dp right-pointing arrow follows the link text after a 4dp gap.
                SmallArrowIcon(Direction.RIGHT, modifier = Modifier.size(14.dp))
            }
        }
    }

    @Composable
    private fun cancelButtonLabel(scope: Any) {
        scope as RowScope
        Text(
            text = "取消",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun cancelDialogLabel(scope: Any) {
        scope as RowScope
        Text(
            text = "取消",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun doneButtonLabel(scope: Any) {
        scope as RowScope
        Text(
            text = "完成",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun cancelPublishedWorkLabel(scope: Any) {
        scope as RowScope
        Text(
            text = "取消",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    @Composable
    private fun noCoverPlaceholder(scope: Any) {
        scope as BoxScope
        // The inner Box fills the parent BoxScope, so the surfaceVariant background covers the
        // whole cover area and the text is centered in it. Both colours come from
        // MaterialTheme.colorScheme, so they change when the provided colour scheme changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "暂无封面",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
        }
    }
}
