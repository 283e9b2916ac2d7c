/*
 * Lays out the main screen's four tab pages in one full-size Box and picks which of them to
 * compose from the current page index and three dialog flags. The constructor only stores shared
 * state holders, the editor view model, a data-access object and callbacks. On each recomposition,
 * invoke reads pageState and hands a subset of those values to each tab's content. Page 0 is
 * composed on every pass. Pages 1 to 3 enter composition only while they are current or their
 * paired flag is true. Each page is wrapped in KeepAliveTabPage with a flag saying whether it is
 * the current page.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.ui.EditorViewModel

/**
 * Every value is passed through unchanged. Several are shared between tabs: onAddPage and
 * viewModel reach all four, onExport reaches tabs 0, 1 and 3, onEditCancel reaches tabs 2 and 3,
 * and pageState reaches tabs 1 to 3. A change to one of them therefore affects every tab that
 * receives it.
 */
internal class MainScreenContent(
    private val backgroundColor: Color,
    private val pageState: MutableIntState,
    private val viewModel: EditorViewModel,
    private val onAddPage: () -> Unit,
    private val onDeletePage: () -> Unit,
    private val onMovePage: () -> Unit,
    private val onRenamePage: () -> Unit,
    private val onPageSelected: (Int) -> Unit,
    private val onPageChanged: (Int, Int) -> Unit,
    private val onExport: () -> Unit,
    private val onImport: () -> Unit,
    private val showPaymentDialog: MutableState<Boolean>,
    private val appDao: AppDao,
    private val showSettingsDialog: MutableState<Boolean>,
    private val onSettingsChanged: () -> Unit,
    private val onColorPicked: (Int) -> Unit,
    private val onSizeChanged: (Int) -> Unit,
    private val onZoomChanged: (Float) -> Unit,
    private val pageCountState: State<Int>,
    private val gridState: State<Int>,
    private val selectionState: State<Int>,
    private val showEditDialog: MutableState<Boolean>,
    private val onEditConfirm: () -> Unit,
    private val onEditCancel: () -> Unit,
    private val showExitDialog: MutableState<Boolean>,
    private val onExitConfirm: () -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFourthAction: () -> Unit,
    private val onFifthAction: () -> Unit,
    private val onSixthAction: () -> Unit,
    private val onSeventhAction: () -> Unit,
    private val onEighthAction: () -> Unit,
    private val onNinthAction: () -> Unit,
    private val onTenthAction: () -> Unit,
    private val onEleventhAction: () -> Unit,
    private val onTwelfthAction: () -> Unit,
    private val onThirteenthAction: () -> Unit,
    private val onFourteenthAction: () -> Unit,
    private val onFifteenthAction: () -> Unit,
    private val onSixteenthAction: () -> Unit,
    private val onSeventeenthAction: () -> Unit,
) {

    // This runs inside composition. Because it reads pageState.intValue, the whole Box recomposes
    // whenever the page index changes.
    @Composable
    operator fun invoke(values: PaddingValues) {
        val modifier = Modifier.fillMaxSize()
        val page = pageState.intValue
        // Pages 2 and 3 drop the top inset. For example, page 1 gets the top padding reported by
        // values, while page 3 gets 0.dp.
        val topPadding = if (page != 2 && page != 3) values.calculateTopPadding() else 0.dp
        // The bottom inset is applied on every page. The background follows the same split:
        // backgroundColor for pages 0 and 1, Color.Transparent for pages 2 and 3.
        val modifier1 = modifier
            .padding(top = topPadding, bottom = values.calculateBottomPadding())
            .background(if (page != 2 && page != 3) backgroundColor else Color.Transparent)

        Box(
            modifier = modifier1,
            contentAlignment = Alignment.TopStart,
        ) {
            // Page 0 sits outside any condition, so its content stays in composition whatever page
            // is shown; only the flag passed to KeepAliveTabPage changes.
            KeepAliveTabPage(pageState.intValue == 0) {
                FirstTabContent(
                    viewModel,
                    onAddPage,
                    onDeletePage,
                    onMovePage,
                    onRenamePage,
                    onPageSelected,
                    onPageChanged,
                    onExport,
                    onImport,
                )
            }

            // Tab 1 joins composition once showPaymentDialog is true or it becomes current. It
            // leaves again when both are false, and state remembered within this branch is
            // discarded at that point.
            if (showPaymentDialog.value || pageState.intValue == 1) {
                KeepAliveTabPage(pageState.intValue == 1) {
                    SecondTabContent(
                        viewModel,
                        onAddPage,
                        appDao,
                        showSettingsDialog,
                        onSettingsChanged,
                        onColorPicked,
                        onSizeChanged,
                        onZoomChanged,
                        onExport,
                        onPageSelected,
                        pageCountState,
                        gridState,
                        selectionState,
                        pageState,
                    )
                }
            }

            // Tab 2 uses the same gating with showEditDialog. It receives the mutable pageState
            // itself rather than just the current index.
            if (showEditDialog.value || pageState.intValue == 2) {
                KeepAliveTabPage(pageState.intValue == 2) {
                    ThirdTabContent(
                        viewModel,
                        onAddPage,
                        onImport,
                        onEditConfirm,
                        onEditCancel,
                        pageState,
                    )
                }
            }

            // Tab 3 is gated by showExitDialog and takes the longest argument list, all passed by
            // position. Their order must therefore match FourthTabContent's parameter order, with
            // onExport and onEditCancel placed between the numbered actions.
            if (showExitDialog.value || pageState.intValue == 3) {
                KeepAliveTabPage(pageState.intValue == 3) {
                    FourthTabContent(
                        onExitConfirm,
                        onFirstAction,
                        onSecondAction,
                        onThirdAction,
                        onFourthAction,
                        onFifthAction,
                        onSixthAction,
                        onExport,
                        onSeventhAction,
                        onEighthAction,
                        onNinthAction,
                        onTenthAction,
                        onEditCancel,
                        onEleventhAction,
                        onTwelfthAction,
                        onThirteenthAction,
                        onFourteenthAction,
                        onFifteenthAction,
                        onSixteenthAction,
                        onSeventeenthAction,
                        onAddPage,
                        viewModel,
                        pageState,
                    )
                }
            }
        }
    }
}
