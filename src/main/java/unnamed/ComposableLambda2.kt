/*
 * Holds top-level composable lambdas, each a fixed piece of screen content: button labels,
 * lazy-list items, a notes card, a title and a scaffold body. Each one is handed as slot content
 * to another composable. The receiver type limits where a lambda can be passed: RowScope lambdas
 * go to row-content slots, LazyItemScope ones to lazy list items, ColumnScope to column slots, and
 * AnimatedVisibilityScope to animated content. Because each is a top-level val, its lambda object
 * is created once and reused at every call site. None of them holds state or takes input, apart
 * from the PaddingValues given to the scaffold content, so they can be used in any order.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Account security screen

internal val accountSecurityCancelLabel: @Composable RowScope.() -> Unit = {
    Text("取消")
}

// Bead craft screen: previous / next block buttons

internal val beadCraftPreviousLabel: @Composable RowScope.() -> Unit = {
    SmallArrowIcon(Direction.LEFT)
    Text("上一块")
}

/**
 * Children are emitted in source order, so the text comes first and the right arrow trails it, the
 * mirror image of beadCraftPreviousLabel.
 */
internal val beadCraftNextLabel: @Composable RowScope.() -> Unit = {
    Text("下一块")
    SmallArrowIcon(Direction.RIGHT)
}

// Bead inventory screen

internal val beadInventorySaveUpdateLabel: @Composable RowScope.() -> Unit = {
    Text("保存更新", fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * An explicit colour overrides the content colour the enclosing button would otherwise supply, so
 * this text stays white under any theme.
 */
internal val beadInventoryConfirmBatchLabel: @Composable RowScope.() -> Unit = {
    Text("确认批量应用", color = Color.White, fontWeight = FontWeight.Bold)
}

/**
 * Its text and style match accountSecurityCancelLabel, but it is a separate value, so restyling
 * one leaves the other unchanged.
 */
internal val beadInventoryCancelLabel: @Composable RowScope.() -> Unit = {
    Text("取消")
}

/**
 * The colour literal is ARGB with a leading FF alpha, so the red is fully opaque; the other fixed
 * colours in this file follow the same pattern.
 */
internal val beadInventoryClearHistoryLabel: @Composable RowScope.() -> Unit = {
    Text("清空履历", color = Color(0xFFEF4444), fontSize = 12.sp)
}

internal val beadInventoryExitBatchLabel: @Composable RowScope.() -> Unit = {
    Text("退出批量", color = Color(0xFF64748B), fontSize = 13.sp)
}

/**
 * The lambda already runs in a RowScope, but it wraps its content in its own Row. The caller
 * therefore sees one child, and the icon, gap and text are centred vertically against each other.
 */
internal val beadInventoryBatchInLabel: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, accessibility services skip the icon and the text beside
        // it carries the meaning.
        Icon(Icons.Default.AddCircle, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("批量入库", fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Built the same way as beadInventoryBatchInLabel; only the icon and text differ. Keep the 16dp
 * icon, the 4dp gap and the 13sp bold text in step across all three batch labels.
 */
internal val beadInventoryBatchOutLabel: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.RemoveCircle, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("批量出库", fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Third of the batch labels, with the same layout as the two above.
 */
internal val beadInventoryBatchStocktakeLabel: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.EditNote, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("批量盘点", fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Unlike the other cancel labels, this one sets both a 14sp size and Medium weight.
 */
internal val beadInventoryDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text("取消", fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

// Bean ledger screen

internal val beanLedgerRechargeLabel: @Composable RowScope.() -> Unit = {
    Text("充值", color = Color(0xFFFF5F8F), fontSize = 15.sp, fontWeight = FontWeight.Medium)
}

internal val beanLedgerReloadLabel: @Composable RowScope.() -> Unit = {
    Text("重新加载")
}

// Bean recharge screen

internal val beanRechargeScaffoldContent: @Composable (PaddingValues) -> Unit = { values ->
    Box(
        Modifier
            .fillMaxSize()
            .padding(values)
            .background(RechargeBackground)
    )
}

/**
 * Used as a lazy-list item. Its colour comes from RechargeTitleColor, so changing that value
 * restyles the header.
 */
internal val beanRechargePackagesHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        "选择拼豆充值套餐",
        color = RechargeTitleColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * fillMaxWidth comes before padding, so the 32dp inset lies inside the full list width.
 * contentAlignment Center then places the spinner in the middle, with 32dp above and below it.
 */
internal val beanRechargeLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the indicator is indeterminate and keeps spinning for as
        // long as this item stays in the list.
        CircularProgressIndicator(color = RechargeAccentColor)
    }
}

/**
 * A thin wrapper that lets RechargeListFooter be passed wherever a LazyItemScope item lambda is
 * expected.
 */
internal val beanRechargeFooterItem: @Composable LazyItemScope.() -> Unit = {
    RechargeListFooter()
}

/**
 * The inner Column adds 16dp padding and 8dp spacing, which gives three 8dp gaps between the
 * heading and the three notes.
 */
internal val beanRechargeNotesContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The heading uses a literal colour, while the notes below use the shared
        // RechargeHintColor.
        Text("拼豆说明", color = Color(0xFF334155), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        // The numbering is part of each string, so adding or removing a note means renumbering the
        // others by hand. A 16sp line height on 11sp text adds about 5sp of leading per wrapped
        // line.
        Text(
            "1. 基础豆与赠送豆可合并使用，权益一致。",
            color = RechargeHintColor,
            fontSize = 11.sp,
            lineHeight = 16.sp
        )
        Text(
            "2. 拼豆可用于制作 Q 版图，后续用途持续更新中。",
            color = RechargeHintColor,
            fontSize = 11.sp,
            lineHeight = 16.sp
        )
        // Uses the same style arguments as the two notes above; keep all three identical.
        Text(
            "3. 支付完成后如未即时到账，请稍后刷新余额。",
            color = RechargeHintColor,
            fontSize = 11.sp,
            lineHeight = 16.sp
        )
    }
}

// Brand color detail screen

internal val brandColorApplyPaletteLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Palette, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(8.dp))
    Text(
        "应用该系列为画布推荐色盘",
        color = Color.White,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}

// Chibi example screen

internal val chibiExampleTryNowLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.AutoAwesome, contentDescription = null, tint = Color.White)
    Spacer(Modifier.width(8.dp))
    Text("立即体验", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

// Chibi record screen

internal val chibiRecordCancelLabel: @Composable RowScope.() -> Unit = {
    Text("取消", fontSize = 13.sp, fontWeight = FontWeight.Bold)
}

internal val chibiRecordCloseLabel: @Composable RowScope.() -> Unit = {
    Text("关闭", fontSize = 14.sp, fontWeight = FontWeight.Medium)
}

// Cloud space screen

internal val cloudSpaceSaveLabel: @Composable RowScope.() -> Unit = {
    Text("保存", color = Color.White)
}

/**
 * Color.Gray is a fixed grey, not a theme colour, so it does not follow dark or light schemes.
 */
internal val cloudSpaceCancelLabel: @Composable RowScope.() -> Unit = {
    Text("取消", color = Color.Gray)
}

internal val cloudSpaceAcknowledgeLabel: @Composable RowScope.() -> Unit = {
    Text("我知道了", color = Color.White, fontWeight = FontWeight.Bold)
}

// Color replace bottom pop

internal val colorReplaceConfirmLabel: @Composable RowScope.() -> Unit = {
    Text("确认替换", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
}

/**
 * Only the alpha of the theme's outlineVariant is changed, to 0.3, so the divider takes its hue
 * from the current colour scheme.
 */
internal val colorReplaceDividerItem: @Composable LazyItemScope.() -> Unit = {
    Divider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
}

// Creator profile screen

internal val creatorProfileTitle: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        "拼豆艺术家_小白",
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The fixed 200dp height keeps this empty-state item at the same size in the list, whatever the
 * size of its 80dp icon.
 */
internal val creatorProfileEmptyProjectsItem: @Composable LazyItemScope.() -> Unit = {
    EmptyStateView(
        title = "暂无公开分享的项目",
        subtitle = "",
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        iconSize = 80.dp
    )
}
