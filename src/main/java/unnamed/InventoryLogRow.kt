/*
 * Renders one inventory change log entry as a single horizontal row: a square swatch showing the
 * colour code, a middle column with the action label and the formatted time, and the signed
 * quantity change at the far end. The caller supplies the swatch colours, font size and date
 * formatter, so the row reads only the log's colorCode, actionType, timestamp and delta. The sign
 * of delta picks the badge colours and the delta text colour, and zero counts as non-negative.
 * Nothing is remembered between recompositions, so each pass formats the timestamp again with the
 * supplied formatter.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.data.InventoryChangeLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The timestamp goes to Date as epoch milliseconds, then the caller's formatter turns it into text
 * with its own pattern and time zone. The delta text gets an explicit plus only when delta is zero
 * or more, because a negative number already prints its minus sign: 3 becomes "+3", 0 becomes "+0"
 * and -2 stays "-2".
 */
@Composable
fun InventoryLogRow(
    log: InventoryChangeLog,
    swatchColor: Color,
    swatchTextColor: Color,
    swatchFontSize: TextUnit,
    dateFormat: SimpleDateFormat
) {
    // Only the middle column has a weight, so it takes the width left after the fixed 42dp swatch
    // and the delta text. That keeps the delta pinned to the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color swatch
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(swatchColor)
                .border(0.75.dp, Color.Black.copy(alpha = 0.08f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Clip comes before background so the fill follows the rounded corners. Setting
            // lineHeight equal to the font size keeps the single ellipsized line from adding
            // vertical space inside the 42dp square.
            Text(
                text = log.colorCode,
                color = swatchTextColor,
                fontSize = swatchFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = swatchFontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTextStyle
            )
        }

        // Action type and timestamp
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Action type badge
            val isPositive = log.delta >= 0
            // The badge background and its text colour switch on the same isPositive flag as the
            // delta text on the right. A zero delta therefore uses the non-negative colours in
            // both places.
            Box(
                modifier = Modifier
                    .background(
                        if (isPositive) Color(0xFFD1FAE5) else Color(0xFFFEE2E2),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = log.actionType,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (isPositive) Color(0xFF047857) else Color(0xFFB91C1C),
                    lineHeight = 12.sp,
                    maxLines = 1,
                    style = defaultTextStyle
                )
            }

            // Timestamp
            Text(
                text = dateFormat.format(Date(log.timestamp)),
                fontSize = 10.5.sp,
                color = Color(0xFF64748B),
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTextStyle
            )
        }

        // Delta
        Text(
            text = if (log.delta >= 0) "+${log.delta}" else "${log.delta}",
            color = if (log.delta >= 0) Color(0xFF059669) else Color(0xFFDC2626),
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 18.sp,
            maxLines = 1,
            style = defaultTextStyle
        )
    }
}
