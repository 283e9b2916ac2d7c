/*
 * Wraps the paywall body in a full-width Material 3 card with 32dp side padding, 24dp rounded
 * corners, the theme's surface colour and 12dp elevation. Every callback and status flag passes
 * unchanged to PaywallCardBody, which draws the content.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaywallCardContent(
        onDismiss: () -> Unit,
        loading: Boolean,
        restoring: Boolean,
        purchased: Boolean,
        onPurchase: () -> Unit,
        onRestore: () -> Unit
    ) {
        // wrapContentHeight lets the card take only the height its body needs.
        val modifier: Modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).wrapContentHeight()
        val shape = RoundedCornerShape(24.dp)
        Card(
            modifier = modifier,
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
        ) {
            PaywallCardBody(onDismiss, loading, restoring, purchased, onPurchase, onRestore)
        }
    }
