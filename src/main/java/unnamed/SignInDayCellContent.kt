/*
 * Draws one day cell of a sign-in calendar: a bold day label above a 22 dp circular badge. The
 * label uses signedInColor once the day is signed in. The badge picks its fill from isToday,
 * isBonus and signedIn in that priority. It shows a check icon for today and otherwise a
 * one-character mark chosen by isMakeUp.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ColumnScope.SignInDayCellContent(
    dayText: String, signedIn: Boolean, signedInColor: Color,
    isToday: Boolean, isBonus: Boolean, isMakeUp: Boolean,
) {
    // The label parses the last two characters as an Int, so text ending in "07" shows 7 plus the
    // suffix. An ending that is not digits throws NumberFormatException.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 1.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Day number taken from the last two characters of the date text
        Text("${dayText.takeLast(2).toInt()}日",
            color = if (signedIn) signedInColor else Const.TextColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
        // The when stops at the first true branch. A day that is both today and a bonus gets the
        // faint accent fill, and a signed-in bonus day gets the bonus fill.
        Box(
            Modifier.size(22.dp).clip(CircleShape).background(when {
                isToday -> ThemeColors.accent.copy(alpha = 0.18f)
                isBonus -> Color(0xFFF97316); signedIn -> Color(0xFFCBD5E1)
                else -> Color.White
            }),
            contentAlignment = Alignment.Center,
        ) {
            // On days other than today, the mark is white when isBonus or signedIn gives it a
            // filled circle, and otherwise uses Const.SignInMakeUpTextColor on white. Dropping
            // font padding and trimming line height at both ends keeps the glyph centered in the
            // circle.
            if (isToday) { Icon(Icons.Default.CheckCircle, null, tint = ThemeColors.accent, modifier = Modifier.size(16.dp)) }
            else { Text(if (isMakeUp) "补" else "+", color = if (isBonus || signedIn) Color.White else Const.SignInMakeUpTextColor,
                fontSize = 11.sp, fontWeight = FontWeight.Black, textAlign = TextAlign.Center, lineHeight = 11.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                )
            ) }
        }
    }
}
