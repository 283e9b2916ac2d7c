/*
 * Builds a Material 3 centre-aligned top app bar with no actions: the title text and the back
 * click both come from the caller, and the bar keeps no state of its own.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The task center's top bar: a centred title and a back button on the cream background of the
 * page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DpBackTopBar(title: String, onBack: () -> Unit) {
    // CenterAlignedTopAppBar is experimental in Material 3, which is why the function opts in.
    CenterAlignedTopAppBar(
        title = { Text(title, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts; "返回" is the text
                // accessibility services read.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = CREAM_WHITE),
    )
}
