/*
 * Shows the partner settings page: a scaffold with a 伙伴设置 top bar and back action over one row,
 * whose switch shows whether the partner appears on the home screen. The switch reads
 * PartnerSettingsStore.showOnHome and hands each change to a ToastCallback of kind 5.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.PartnerSettingsStore

/**
 * 伙伴设置, opened from the partner center's top bar: the top bar of ComposableContentLambda2
 * kind 16 and one switch for showing the partner on the home screen, stored through
 * ToastCallback kind 5.
 */
@Composable
fun PartnerSettingsScreen(onBack: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // Keyed on Unit, so the store is initialized once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { PartnerSettingsStore.initialize(context) }
    // Remembered per context, so the same callback object is reused across recompositions.
    val onShowOnHomeChange = remember(context) { ToastCallback(context, 5) as (Boolean) -> Unit }
    Scaffold(modifier = modifier, topBar = { HomeStyleTopBar("伙伴设置", onBack) }) { padding ->
        Row(
            modifier = Modifier.padding(padding).fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("在首页显示伙伴")
            Switch(checked = PartnerSettingsStore.showOnHome, onCheckedChange = onShowOnHomeChange)
        }
    }
}
