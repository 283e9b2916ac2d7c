/*
 * Centres one line of 14 sp text, in the theme's onSurfaceVariant colour, across the whole area it
 * is given; used when a list page has nothing to show.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/** The empty-list [text] in the middle of the page. */
@Composable
fun EmptyPanel(text: String, modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so the box fills whatever space those
    // modifiers leave, and the text centres within it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}
