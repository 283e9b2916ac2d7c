/*
 * Builds the card shown for one member application record. recordCard maps the numeric status to
 * an icon, tint and title, then wraps RecordCardContent in a full-width rounded card. The content
 * composable uses those three values for its header and reads everything else straight from the
 * application. Below the header come the platform label, the work link and, depending on status,
 * either the granted membership days or the rejection reason. Both functions test only for status
 * 1 and 2, so any other value falls into the under-review branch and shows neither extra line.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.MemberApplicationData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Private to this file, so recordCard is its only caller here. tintColor colours both the icon and
 * the title, which keeps the header matched to the chosen status.
 */
@Composable
private fun RecordCardContent(
    application: MemberApplicationData,
    icon: ImageVector,
    tintColor: Color,
    title: String
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // 标题行
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description; the title text next to it names the status.
            Icon(
                icon, 
                contentDescription = null, 
                tint = tintColor
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = title,
                color = tintColor,
                fontWeight = FontWeight.Bold
            )
            
            // The weighted spacer absorbs the free width, pushing the date text to the end of the
            // header row.
            Spacer(Modifier.weight(1f))
            
            // 时间戳（如果有）
            val dateStr = if (application.createdAt > 0) {
                // createdAt is treated as seconds and multiplied by 1000L, which gives Date its
                // milliseconds and keeps the multiplication in Long: a createdAt of 60 becomes
                // 60000 ms, one minute after the epoch. The result is formatted in the default
                // time zone. A createdAt of zero or less gives an empty string instead.
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(Date(application.createdAt * 1000L))
            } else ""
            
            // Composed even when dateStr is empty, in which case it shows nothing.
            Text(
                text = dateStr,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
        
        // 作品信息
        val platformName = MemberActivityItem.shortVideoApps
            .find { it.id == application.platform }?.name ?: "其他平台"
        
        // The platform name comes from the first shortVideoApps entry whose id equals
        // application.platform. When none matches, a fixed fallback label is used, so this line
        // always has a name in front of the suffix.
        Text(
            text = "${platformName}作品",
            fontWeight = FontWeight.Bold
        )
        
        // The link is cut to one line with an ellipsis, so a long link cannot make the card
        // taller.
        Text(
            text = application.workLink,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        
        // 成功状态的天数信息
        if (application.status == 1) {
            // approvedDays is used when it is positive, otherwise memberDays: approvedDays 0 with
            // memberDays 7 gives 7, and approvedDays 30 with memberDays 7 gives 30. A memberDays
            // of zero or less is printed as it is.
            val days = if (application.approvedDays > 0) {
                application.approvedDays
            } else {
                application.memberDays
            }
            
            Text(
                text = "已发放 $days 天会员",
                color = ThemeColors.successColor(),
                fontWeight = FontWeight.Bold
            )
        }
        
        // 失败状态的原因
        if (application.status == 2 && application.rejectReason.isNotBlank()) {
            // Shown only for status 2 with a reason that is not blank. A rejection without a
            // reason shows no reason line.
            Text(
                text = "原因：${application.rejectReason}",
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * One member application in the records list: a card whose icon, colour and title follow the
 * review status (1 approved, 2 rejected, anything else still under review).
 */
@Composable
fun recordCard(application: MemberApplicationData) {
    // Declared without initialisers; each when branch assigns all three exactly once, and the
    // compiler checks this before they are passed to RecordCardContent.
    val icon: ImageVector
    val tintColor: Color
    val title: String
    when (application.status) {
        1 -> {
            icon = Icons.Default.CheckCircle
            tintColor = ThemeColors.successColor()
            title = "审核通过"
        }
        2 -> {
            icon = Icons.Default.Cancel
            tintColor = MaterialTheme.colorScheme.error
            title = "未通过"
        }
        else -> {
            icon = Icons.Default.HourglassTop
            tintColor = ThemeColors.accent()
            title = "审核中"
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        RecordCardContent(application, icon, tintColor, title)
    }
}
