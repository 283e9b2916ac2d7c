/*
 * Draws the daily sign-in card: a header with a title, a status subtitle and a count badge, then a
 * row with one cell per entry in allDates. Each cell's state is derived from signedDates,
 * todayDate and the tasks. A tap hands either signTask or retroTask, with the tapped date, to
 * onDayClick. The caller owns all the data and must recompose with new values after a sign-in for
 * the card to change.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.network.TaskItemData

@Composable
fun ColumnScope.SignInCardContent(
    missedDays: Int, canRetroSign: Boolean, signedDates: Set<String>, todayDate: String,
    allDates: List<String>, signTask: TaskItemData?,
    onDayClick: (TaskItemData?, String) -> Unit, retroTask: TaskItemData?
) {
    Column(Modifier.fillMaxWidth().padding(14.dp), Arrangement.spacedBy(12.dp), Alignment.Start) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.CalendarMonth, null, Modifier.size(22.dp), AMBER_ORANGE)
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("每日签到打卡", color = DARK_NAVY, fontSize = 15.5.sp, fontWeight = FontWeight.Bold)
                    // Cases are tried in order: missed days with retro signing allowed, missed
                    // days without it, today already signed, then not yet signed. For example,
                    // missedDays 2 with canRetroSign false picks the second text even when today
                    // is signed.
                    val subText = when {
                        missedDays > 0 && canRetroSign -> {
                            "发现 $missedDays 天漏签，可看广告补签"
                        }
                        missedDays > 0 -> "发现 $missedDays 天漏签，今日补签次数已用完"
                        // The streak figure shown is the size of signedDates, not a count of
                        // consecutive dates.
                        signedDates.contains(todayDate) -> "今日已签到 · 已连续打卡 ${signedDates.size} 天"
                        else -> "今天还没签到，来领拼豆奖励"
                    }
                    // Only the first subtitle case is highlighted in orange; every other case uses
                    // the grey.
                    val textColor = if (missedDays > 0 && canRetroSign) Color(0xFFEA580C) else SLATE_GREY
                    Text(subText, color = textColor, fontSize = 11.sp)
                }
            }
            Box(Modifier.background(PALE_YELLOW, RoundedCornerShape(12.dp)).padding(horizontal = 10.dp, vertical = 4.dp)) {
                // The denominator is fixed at 7, whatever the size of allDates.
                Text("已签 ${signedDates.size}/7 天", color = AMBER_ORANGE, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp), Alignment.Top) {
            allDates.forEach { date ->
                val isSigned = date in signedDates
                val isToday = date == todayDate
                // This is a string comparison, so detecting missed days depends on the date
                // strings sorting in chronological order, as zero-padded year-month-day strings
                // do. Today itself is never counted as missed.
                val isMissed = !isSigned && date < todayDate
                // Today is clickable only while the sign task has quota left; a null signTask
                // disables it.
                val hasTodayQuota = signTask != null && signTask.remainingToday > 0
                val canClick = !isSigned && (
                    (isToday && hasTodayQuota) ||
                    (isMissed && canRetroSign)
                )
                // weight(1f) gives every date cell an equal share of the row width.
                SignInDayCell(date, isSigned, isToday, isMissed, canRetroSign,
                    Modifier.weight(1f).clickable(enabled = canClick) {
                        // The handler repeats the canClick conditions to choose the task: signTask
                        // for today, or retroTask for a past unsigned day, which may be passed as
                        // null.
                        if (isToday && hasTodayQuota) onDayClick(signTask, date)
                        else if (isMissed && canRetroSign) onDayClick(retroTask, date)
                    }
                )
            }
        }
    }
}
