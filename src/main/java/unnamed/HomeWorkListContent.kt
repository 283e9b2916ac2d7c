/*
 * Renders the works stored under page key -1 as a two-column masonry grid. While loading with no
 * works it shows a skeleton, and with no works and no load it shows an empty-state message. Works
 * are split between the columns by a running height estimate. Each card gets a remembered confirm
 * handler, built from the shared selection, progress, column-count and page states, and a click
 * callback that passes the work to onItemClick.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.network.WorkData
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomeWorkListContent(
    worksByPage: MutableState<Map<Long, HomeWorksPage>>,
    isLoading: MutableState<Boolean>,
    sectionHeight: Dp,
    selectedIds: Set<Long>,
    scope: CoroutineScope,
    context: Context,
    onItemClick: (WorkData) -> Unit,
    progressState: MutableState<Float>,
    columnCountState: MutableIntState,
    selectedIdState: MutableLongState
) {
    MyApplicationTheme(false) {
        // Only the page under key -1 is shown; a missing entry gives an empty list, which leads to
        // the skeleton or the empty state.
        val works = worksByPage.value[-1L]?.items ?: emptyList()
        val hasWorks = works.isNotEmpty()
        // The skeleton takes the empty state's place only while loading; once works exist, loading
        // no longer hides them.
        val showWorksSkeleton = isLoading.value && !hasWorks

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (showWorksSkeleton) {
                HomeWorksLoadingPlaceholder(
                    Modifier.heightIn(min = sectionHeight)
                )
            } else if (!hasWorks) {
                EmptyStateView(
                    title = "暂无作品",
                    subtitle = "稍后下拉刷新看看",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 48.dp, bottom = 24.dp)
                )
            }

            if (hasWorks) {
                // Each work goes into whichever of the two columns is currently shorter
                val waterfallColumns = remember(works) {
                    val col1 = ArrayList<WorkData>()
                    val col2 = ArrayList<WorkData>()
                    var h1 = 0f
                    var h2 = 0f

                    works.forEach { work ->
                        val ratio = computeAspectRatio(work)
                        // Height is estimated in column-width units as the reciprocal of the
                        // aspect ratio plus a fixed 0.55; e.g. ratio 0.5 gives 2.55 and ratio 2
                        // gives 1.05.
                        val estimatedHeight = 1f / ratio + 0.55f

                        // Ties go to the first column, so the first work always lands there; e.g.
                        // estimates 2.55, 1.05 and 1.05 put the first on the left, then the second
                        // and third on the right, since 2.55 > 1.05 and 2.55 > 2.1.
                        if (h1 <= h2) {
                            col1.add(work)
                            h1 += estimatedHeight
                        } else {
                            col2.add(work)
                            h2 += estimatedHeight
                        }
                    }

                    // Each list is wrapped in a HomeMasonryColumn, and the rows below read it back
                    // through its works property.
                    listOf(HomeMasonryColumn(col1), HomeMasonryColumn(col2))
                }

                // The minimum height of sectionHeight matches the skeleton's, so the section keeps
                // its size when loading ends.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = sectionHeight)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both columns get equal weight, so they split the row width evenly apart
                        // from the 6 dp gap.
                        waterfallColumns.forEach { column ->
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                @Suppress("UNCHECKED_CAST")
                                (column.works as List<WorkData>).forEach { work ->
                                    val isSelected = selectedIds.contains(work.id)
                                    // The handler is rebuilt only when the work, selection set,
                                    // scope or context changes; it keeps the state holders it was
                                    // built with until then.
                                    val onConfirm = remember(work, selectedIds, scope, context) {
                                        ConfirmClickHandler(
                                            work, selectedIds, scope, progressState,
                                            columnCountState, selectedIdState, worksByPage, context
                                        )
                                    }
                                    // Caching the lambda per callback and work gives the card the
                                    // same onClick across recompositions.
                                    val onClick = remember(onItemClick, work) {
                                        { onItemClick(work) }
                                    }

                                    HomeCategoryWorkCard(
                                        work = work,
                                        isSelected = isSelected,
                                        onConfirm = onConfirm,
                                        onClick = onClick
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
