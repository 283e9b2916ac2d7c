/*
 * Wraps the single-item adjustment content in a rounded, elevated card that uses the theme surface
 * color and sizes to its content height. containerColor, the caller-owned quantity, name, price
 * and count states, and the dismiss, confirm and reset callbacks all pass straight through to
 * SingleItemAdjustContent, which decides how they are used.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.BeadInventoryItem

@Composable
fun SingleItemAdjustCard(
    containerColor: Color,
    item: BeadInventoryItem,
    accentColor: Color,
    codeFontSize: TextUnit,
    quantityState: MutableIntState,
    nameState: MutableState<String>,
    priceState: MutableState<String>,
    countState: MutableState<String>,
    onDismiss: () -> Unit,
    onConfirm: (Int, String, String) -> Unit,
    onReset: (Int, String, String) -> Unit
) {
    // Because fillMaxWidth comes before padding, the card is the parent width minus 32dp on each
    // side; a 360dp parent gives a 296dp card.
    Card(
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).wrapContentHeight()
    ) {
        // Arguments are positional, so their order must match SingleItemAdjustContent's
        // parameters; swapping the String states would compile silently.
        SingleItemAdjustContent(containerColor, item, accentColor, codeFontSize, quantityState, nameState, priceState, countState, onDismiss, onConfirm, onReset)
    }
}
