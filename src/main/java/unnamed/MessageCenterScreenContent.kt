/*
 * Draws a message center screen. A horizontally scrolling tab bar built from tabTitles sits above
 * either an empty-state notice or a LazyColumn of messages produced by MessageListBuilder. Tapping
 * a tab only calls viewModel.setSelectedIndex. The highlight moves only when a new instance is
 * built with a new selectedIndex, because the class stores the selection as a plain Int. The
 * read-status map, expanded map, items list, scope and click callback are not used by the screen
 * itself and are handed straight to the list builder.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.ui.MessageCenterUiViewModel
import kotlinx.coroutines.CoroutineScope

class MessageCenterScreenContent(
    private val messages: List<MessageVo>,
    private val readStatusMap: SnapshotStateMap<Long?, Boolean?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val items: SnapshotStateList<MessageVo?>,
    private val expandedMap: SnapshotStateMap<Long?, Boolean?>,
    private val onItemClick: Function1<MessageVo?, Unit?>,
    private val tabTitles: List<String>,
    private val selectedIndex: Int,
    private val viewModel: MessageCenterUiViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Tab bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .background(MaterialTheme.colorScheme.background)
                    .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tab is highlighted only when its position equals selectedIndex. A value
                // outside the range, such as -1 or 3 with three titles, leaves every tab
                // unhighlighted.
                tabTitles.forEachIndexed { index, title ->
                    val selected = selectedIndex == index
                    // clickable comes before padding, so the touch area includes the 14 dp
                    // horizontal and 8 dp vertical padding around the title.
                    Column(
                        modifier = Modifier
                            .clickable { viewModel.setSelectedIndex(index) }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A selected title is primary-coloured, 16 sp and bold, while the others
                        // are onSurface at 70% alpha, 14 sp and normal. softWrap off with one line
                        // keeps each title on a single row, and the scrolling Row absorbs long
                        // titles instead of squeezing them.
                        Text(
                            text = title,
                            color = if (selected) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                            },
                            fontSize = if (selected) 16.sp else 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(4.dp))
                        // Indicator under the selected tab
                        Box(
                            Modifier
                                .size(16.dp, 3.dp)
                                .clip(CircleShape)
                                .background(if (selected) AccentColor else Color.Transparent)
                        )
                    }
                }
            }
            // The choice rests on messages, not on items. The empty notice takes the height left
            // under the tab bar through weight(1f) and starts 100 dp down.
            if (messages.isEmpty()) {
                EmptyState(
                    "\u6682\u65e0\u76f8\u5173\u6d88\u606f\u901a\u77e5",
                    modifier = Modifier.fillMaxSize().weight(1f),
                    topPadding = 100.dp
                )
            } else {
                // weight(1f) inside the Column limits the list to the space below the tab bar
                // rather than the whole screen height.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = remember(messages, readStatusMap, scope, context, items, expandedMap, onItemClick) {
                        MessageListBuilder(messages, readStatusMap, scope, context, items, expandedMap, onItemClick)
                    }
                )
            }
        }
    }
}
