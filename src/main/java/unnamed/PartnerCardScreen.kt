/*
 * Shows the partner centre: a scaffold with a top bar and a content area driven by filter, list,
 * loading, error, retry and selection state held with remember. One effect refreshes the stored
 * selection once on entry, and another reloads the list through PageLoader whenever the filter or
 * retry value changes. PartnerCard draws one clickable entry whose border is thicker and
 * recoloured when selected.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.data.PartnerRuntimeStore
import com.lanbevik.pindou.success.network.PartnerData

val partnerFilters = listOf(
  PartnerTab("热门", "hot"),
  PartnerTab("已解锁", "unlocked"),
  PartnerTab("免费", "free"),
  PartnerTab("付费", "paid"),
  PartnerTab("最新", "latest")
)

@Composable
fun PartnerCard(data: PartnerData, selected: Boolean, onClick: () -> Unit) {
  Card(
    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    shape = RoundedCornerShape(8.dp),
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) Color(0xFF83B94A) else MaterialTheme.colorScheme.outlineVariant)
  ) {
    PartnerCardContent(selected, data)
  }
}

@Composable
fun PartnerCenterScreen(
  onBack: () -> Unit,
  onSave: () -> Unit,
  onSelect: (Int) -> Unit,
  modifier: Modifier
) {
  val context = LocalContext.current
  val partnerFilter = remember { mutableStateOf(0) }
  val partnerList = remember { mutableStateOf(emptyList<PartnerData>()) }
  val partnerLoading = remember { mutableStateOf(true) }
  val partnerError = remember { mutableStateOf<String?>(null) }
  // Incrementing this counter re-keys the load effect below, so the current filter is fetched
  // again.
  val partnerRetry = remember { mutableStateOf(0) }
  // This value is seeded from the cached store so that a selection shows before the refresh in the
  // first effect completes.
  val selectedPartnerId = remember {
    mutableStateOf(PartnerRuntimeStore.current?.runtime?.partner?.id)
  }

  LaunchedEffect(Unit) {
    // Keyed on Unit, this runs once per entry into composition; a null refresh result clears the
    // selection.
    selectedPartnerId.value = context.let { c -> PartnerRuntimeStore.refresh(c)?.runtime?.partner?.id }
  }

  LaunchedEffect(partnerFilter.value, partnerRetry.value) {
    PageLoader(partnerLoading, partnerError, partnerFilter, partnerList).loadPages()
  }

  Scaffold(
    modifier = modifier,
    topBar = { RechargeTopBarContent(onBack, onSave) }
  ) { padding ->
    PartnerCenterContent(padding, onSelect, partnerFilter, partnerLoading, partnerError, partnerRetry, partnerList, selectedPartnerId)
  }
}
