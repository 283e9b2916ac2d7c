/*
 * Draws a top bar: a row below the status bar with a 48 dp left button, a single-line centered
 * title filling the remaining width, and a right slot at least 48 dp wide, then a faint divider
 * underneath. Outside edit mode it also sets dark status bar icons after each composition. Because
 * both sides are 48 dp wide, the title stays centered as long as the right content fits within 48
 * dp.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat

@Composable
fun HomeStyleTopBar(
    title: String,
    onLeftClick: () -> Unit,
    modifier: Modifier = Modifier,
    rightContent: @Composable RowScope.() -> Unit = {},
) {
    // Used as the vertical padding above and below the row.
    val topAxisGap = 4.dp
    // Matches the right slot's minimum width, so the weighted title sits between two equal sides.
    val sideControlSize = 48.dp
    // LightGray at 15% alpha, used only for the bottom divider.
    val spacerColor = Color.LightGray.copy(alpha = 0.15f)

    val view = LocalView.current
    // Edit mode, as in a layout preview, has no Activity window, so the status bar change is
    // skipped there. Elsewhere the cast expects view.context to be an Activity and throws
    // ClassCastException if it is not.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the icon setting is applied again
        // each time the bar recomposes.
        SideEffect {
            // 浅色顶栏下状态栏使用深色图标
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.TopBarBackground),
    ) {
        // statusBarsPadding moves the row below the status bar inset, while the Column's
        // background also fills the area behind the status bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 6.dp, vertical = topAxisGap),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 左侧触发：此处放返回动作
            IconButton(
                onClick = onLeftClick,
                modifier = Modifier.size(sideControlSize),
            ) {}

            // 中部展示：此处固定居中标题
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // 右侧占位：固定 48dp，用于后续按钮对齐中轴
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .widthIn(min = 48.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // 右侧触发：默认无按钮，后续需要时再填入按钮
                Row {
                    // Any rightContent wider than 48 dp widens the box and pushes the title left
                    // of center.
                    rightContent()
                }
            }
        }

        // The 0.5 dp divider is drawn below the row, inside the same background Column.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = spacerColor,
        )
    }
}
