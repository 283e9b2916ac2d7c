package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanbevik.pindou.success.R

/**
 * Blocking progress overlay: while visible, a dialog that neither back nor an outside tap closes
 * shows the loading ring above text. It is a window of its own, so it covers the screen wherever
 * the caller places it. A progress above 0 (a fraction) adds the percentage; lottieRes replaces
 * the ring's animation.
 */
@Composable
fun RechargeProgressOverlay(
    visible: Boolean,
    text: String,
    progress: Float = 0f,
    lottieRes: Int? = null,
) {
    if (!visible) return
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 28.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RainbowRingLoading(size = 72f, lottieRes = lottieRes ?: R.raw.loading_rainbow)
                Text(text = text, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, textAlign = TextAlign.Center)
                if (progress > 0f) {
                    Text(text = "${(progress * 100).toInt()}%", color = Color(0xFF25D366), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
