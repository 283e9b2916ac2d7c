/*
 * Shows the colour detail route for one slug. A LaunchedEffect asks the view model to load that
 * slug's detail. The view model's detail and busy values are read during composition and passed to
 * a Scaffold, whose top bar and body draw them, together with three remembered UI states and the
 * context.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.BrandColorDetailUiViewModel

@Composable
fun BrandColorDetailRouteScreen(
    slug: String,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val viewModel: BrandColorDetailUiViewModel = androidx.lifecycle.viewmodel.compose.viewModel()

    // Both values are read once per composition.
    val detail = viewModel.colorDetail.value
    val isLoading = viewModel.busy.value

    // Unkeyed remember keeps these states across recompositions, and also when slug changes: the
    // search text, the tapped colour and the collapsed groups.
    val selectedSeries = remember { mutableStateOf("") }
    val selectedColor = remember { mutableStateOf<BeadColor?>(null) }
    val selectedCodes = remember { mutableStateOf<Set<String>>(emptySet()) }

    // Keyed on slug, this runs loadDetail on first composition and again only when slug changes,
    // cancelling the earlier run; plain recompositions do not reload.
    LaunchedEffect(slug) {
        viewModel.loadDetail(context, slug)
    }

    // The body gets the Scaffold's inner padding, so its content starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            BrandColorDetailTopBar(
                detail = detail,
                onBack = onBack,
            )
        },
        content = { pad ->
            BrandColorDetailScreen(
                modifier = Modifier.padding(pad),
                detail = detail,
                isLoading = isLoading,
                selectedSeries = selectedSeries,
                selectedColor = selectedColor,
                selectedCodes = selectedCodes,
                context = context,
            )
        },
    )
}
