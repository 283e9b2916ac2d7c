/*
 * Builds the partner center screen from three pieces: the top bar, the body that switches between
 * spinner, error and grid, and the content of one partner card. The body owns no state. It reads
 * the caller's MutableStates on each recomposition and writes only two of them: partnerFilter when
 * a tab is tapped and partnerRetry when retry is pressed. A card is marked selected when its id
 * equals selectedPartnerId, and a tap passes that id to onSelect as an Int.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.network.PartnerData

/** The partner center's top bar: back, the title, and the 伙伴设置 button that calls [onSave]. */
@Composable
fun RechargeTopBarContent(onBack: () -> Unit, onSave: () -> Unit) {
    // The settings icon goes in the bar's right slot, and the left action is the back callback.
    HomeStyleTopBar(
        title = "伙伴中心",
        onLeftClick = onBack,
        rightContent = {
            IconButton(onClick = onSave) {
                Icon(imageVector = Icons.Default.Settings, contentDescription = "伙伴设置")
            }
        },
    )
}

/**
 * The partner center below its top bar: the category tabs, then the loading spinner, the error
 * with its retry, or the partner grid. A tap on a card hands the partner's id to [onSelect]; the
 * card of the partner in use is marked selected.
 */
@Composable
fun PartnerCenterContent(
    padding: PaddingValues,
    onSelect: (Int) -> Unit,
    partnerFilter: MutableState<Int>,
    partnerLoading: MutableState<Boolean>,
    partnerError: MutableState<String?>,
    partnerRetry: MutableState<Int>,
    partnerList: MutableState<List<PartnerData>>,
    selectedPartnerId: MutableState<Long?>,
) {
    // The Scaffold padding is applied first, so the tabs start below the top bar.
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The stored value is used directly as the tab index, so it must stay within
        // partnerFilters; a tap writes back the tab's index, not any field of the tab.
        ScrollableTabRow(selectedTabIndex = partnerFilter.value, edgePadding = 12.dp) {
            partnerFilters.forEachIndexed { index, tab ->
                Tab(
                    selected = partnerFilter.value == index,
                    onClick = { partnerFilter.value = index },
                    text = { Text(tab.title) },
                )
            }
        }
        // The error is copied to a local so the error branch can use it as a non-null String,
        // because a MutableState's value can't be smart-cast.
        val error = partnerError.value
        // Loading is checked before the error, so an error left from the last attempt stays hidden
        // while a retry loads.
        if (partnerLoading.value) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (error != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = error, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(modifier = Modifier.height(12.dp))
                    // Bumping the counter restarts the page load.
                    Button(onClick = { partnerRetry.value = partnerRetry.value + 1 }) {
                        Text("重试")
                    }
                }
            }
        } else {
            // There are three fixed columns whatever the width; seven partners, for example, lay
            // out as rows of 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items are keyed by partner id, so each id must be unique in the list; a null
                // selectedPartnerId marks no card.
                items(partnerList.value, key = { it.id }) { partner ->
                    PartnerCard(partner, selectedPartnerId.value == partner.id) { onSelect(partner.id.toInt()) }
                }
            }
        }
    }
}

/**
 * A partner card's content: the preview, fitted with hard pixel edges in a fixed 72dp box so
 * cards line up, the name, and the state line (当前伙伴, 免费, 已解锁, or the unlock price).
 */
@Composable
fun PartnerCardContent(selected: Boolean, partnerData: PartnerData) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(9.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(72.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Fit keeps the whole preview inside the 72dp box without cropping, and the 4dp clip
            // rounds the image's layout bounds.
            AsyncImage(
                model = partnerData.previewUrl,
                contentDescription = partnerData.name,
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Fit,
                filterQuality = FilterQuality.None,
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
        // The name is held to one line with an ellipsis, so a long name can't make this card
        // taller than its neighbours.
        Text(
            text = partnerData.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The checks run in order, so the card in use reads 当前伙伴 even when it is free. Only a
        // partner that is neither in use, free nor unlocked shows its price in the muted colour;
        // for example, beanPrice 30 gives "30 拼豆解锁".
        Text(
            text = if (selected) "当前伙伴" else if (partnerData.isFree) "免费" else if (partnerData.isUnlocked) "已解锁" else "${partnerData.beanPrice} 拼豆解锁",
            fontSize = 11.sp,
            color = if (selected || partnerData.isFree || partnerData.isUnlocked) Color(0xFF68A63B) else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}
