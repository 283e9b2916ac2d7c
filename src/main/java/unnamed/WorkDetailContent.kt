/*
 * Packs two composable bodies for the work detail route into one class: the private constructor's
 * kind selects which one invoke draws, and the untyped first and second slots carry that kind's
 * arguments, filled only through the two public constructors.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController

// kind 0 renders the detail screen for a route, kind 1 renders its top bar
internal class WorkDetailContent private constructor(
    private val kind: Int,
    private val durationMillis: Long,
    private val first: Any?,
    private val second: Any?
) {
    /**
     * Kind 0 stores the nav controller in first and the view-model owner in second; invoke casts
     * them back, so the slots must match the constructor used.
     */
    constructor(durationMillis: Long, navController: NavHostController, rankViewModel: ViewModelStoreOwner) :
        this(0, durationMillis, navController, rankViewModel)

    constructor(onBack: () -> Unit, onOpenEditor: (Any?) -> Unit, durationMillis: Long) :
        this(1, durationMillis, onBack, onOpenEditor)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val navController = first as NavHostController
                val rankViewModel = second as ViewModelStoreOwner
                // Each callback is remembered against the nav controller, so it is rebuilt only
                // when a different controller is passed, not on every recomposition.
                val onBack = remember(navController) { NavAction(navController, 13) }
                val onReport = remember(navController) { NavArgAction(navController, 15) }
                val onReportWork = remember(navController) { NavArgAction(navController, 16) }
                val onShare = remember(navController) { NavArgAction(navController, 17) }
                val onPlaza = remember(navController) { NavArgAction(navController, 10) }
                val onOpenEditor = remember(navController) { NavCallback(navController, 13) }

                WorkDetailScreen(
                    durationMillis,
                    onBack,
                    onReport,
                    onReportWork,
                    onShare,
                    onPlaza,
                    onOpenEditor,
                    rankViewModel,
                    Modifier.fillMaxSize()
                )
            }

            else -> {
                // Any kind other than 0 takes this branch and casts the slots to the back and
                // editor callbacks.
                val onBack = first as () -> Unit
                val onOpenEditor = second as (Any?) -> Unit
                HomeStyleTopBar(title = "图纸作品详情", onBack = onBack) {
                    WorkDetailActions(onOpenEditor, durationMillis, 2)()
                }
            }
        }
    }
}
