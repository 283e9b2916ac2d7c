/*
 * Serves as one composable function object for two different slots, chosen by kind: kind 0 renders
 * the label of a get-code button inside a row, and any other kind renders a cloud-space banner
 * inside a column. Both branches read availableToday and pendingRequestCount but treat them
 * differently: as a Boolean flag and a seconds count in kind 0, and as a Number and a limit in the
 * banner. Parameters arrive as Any? and are cast to scope, Composer and Int in that order, so a
 * caller passing other types gets a cast failure. Each branch skips when allowed and brackets its
 * output with trace events.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudQueue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ScreenRowContent(val availableToday: MutableState<*>, val pendingRequestCount: MutableIntState, val kind: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // kind is fixed at construction, so one instance always renders the same branch; every
        // value other than 0, negatives included, selects the banner.
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Both branches use the same skip rule: changed = 16 with a skipping composer
                // leaves the label as it was, while 17 or 0 forces the text to be emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1549504626,
                            changed,
                            -1,
                            "com.lanbevik.pindou.success.ui.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:306)"
                        )
                    }
                    // availableToday is read twice, for the label and for the colour, so both
                    // follow the same state: when true the text is pendingRequestCount passed to
                    // withSuffix with the seconds suffix, for example 42 followed by that suffix,
                    // in dark gray; when false it is the fixed get-code prompt in white. The value
                    // must be a Boolean or the cast fails.
                    Text(
                        if ((availableToday.value as Boolean))
                            withSuffix(pendingRequestCount.intValue, "s 后获取")
                        else "获取验证码",
                        color = if ((availableToday.value as Boolean))
                            Color.DarkGray
                        else Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Here p1 must be a ColumnScope, unlike the RowScope in kind 0, so the slot an
                // instance is handed to has to match its kind.
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1347067996,
                            changed,
                            -1,
                            "com.lanbevik.pindou.success.ui.WorksScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:2044)"
                        )
                    }
                    // The outer row fills the slot and uses SpaceBetween, pushing the
                    // icon-and-title group to the start edge and the counter group to the end
                    // edge.
                    Row(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The 36 dp badge is built by roundedBackground with 18, half its
                            // side, and accentColor at 15% alpha; the 20 dp cloud icon is centred
                            // inside it in full accentColor.
                            Box(
                                roundedBackground(
                                    18f,
                                    Modifier.size(36.dp),
                                    accentColor.copy(alpha = 0.15f)
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    Icons.Default.CloudQueue,
                                    "Cloud Space",
                                    Modifier.size(20.dp),
                                    tint = accentColor
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    "拼豆专属云空间",
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    "支持多端同步、数据备份与克隆",
                                    color = Color.Gray,
                                    fontSize = 10.sp
                                )
                            }
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // availableToday is converted through Number.toLong, so an Int, Long
                            // or Double all print as whole numbers, a Double being truncated: a
                            // value of 3.7 with pendingRequestCount 10 reads as 3/10 followed by
                            // the label. A non-numeric value fails the cast.
                            Text(
                                "${(availableToday.value as Number).toLong()}/${pendingRequestCount.intValue} 限定",
                                color = accentColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                            SmallArrowIcon(
                                Direction.RIGHT,
                                "进入",
                                Modifier.size(16.dp)
                            )
                        }
                    }
                    // Tracing is checked again rather than remembered, so the end event is written
                    // only if tracing is active at this point.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
