/*
 * Renders the body of a loading dialog: a rounded, elevated card with one centered text block. The
 * caller's message is on the first line and the progress is shown below it as a bold whole-number
 * percentage. It keeps no state, so the caller recomposes it with a new progress value to advance
 * the number.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LoadingDialogContent(progress: Float, message: String) {
    // Modifiers apply from outer to inner. The 48 dp side padding is reserved first, then the card
    // is made at least 220 dp wide. The wrap-content modifiers let it shrink to its text and sit
    // centered instead of stretching to the incoming constraints.
    Card(
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
        modifier = Modifier.padding(horizontal = 48.dp)
            .widthIn(min = 220.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .wrapContentHeight(Alignment.CenterVertically),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)) { append(message) }
                append("\n")
                withStyle(SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF25D366))) {
                    // The fraction is scaled and truncated, not rounded or clamped: 0.456 shows
                    // 45%, 0.999 shows 99%, and 1.5 would show 150%.
                    append("${(progress * 100).toInt()}%")
                }
            }, textAlign = TextAlign.Center)
        }
    }
}
