package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.lanbevik.pindou.success.ui.BrandColorDetailUiViewModel

@Composable
fun BrandColorDetailRouteScreen(
    slug: String,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val viewModel: BrandColorDetailUiViewModel = androidx.lifecycle.viewmodel.compose.viewModel()

    // Both values are read once per composition; the lambdas below capture this detail.
    val detail = viewModel.detailState.value
    val isLoading = viewModel.isLoading.value

    // Unkeyed remember keeps these selections across recompositions, and also when slug changes.
    val selectedSeries = remember { mutableStateOf("") }
    val selectedColor = remember { mutableStateOf<BrandColorDetailItem?>(null) }
    val selectedCodes = remember { mutableStateOf<Set<String>>(emptySet()) }

    // Keyed on slug, so loading reruns only when slug changes.
    LaunchedEffect(slug) {
        viewModel.loadDetail(context, slug)
    }

    // Select-all and invert gather normalized codes across every series, dropping nulls; null
    // detail gives an empty set. Invert is a set difference: all {A,B,C} with {A} selected gives
    // {B,C}, and codes absent from detail are dropped.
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
                onSelectAll = {
                    val allCodes = detail?.series?.flatMap { series ->
                        series.colors.mapNotNull { it.normalizedCode }
                    }?.toSet().orEmpty()
                    selectedCodes.value = allCodes
                },
                onClearSelection = { selectedCodes.value = emptySet() },
                onInvertSelection = {
                    val allCodes = detail?.series?.flatMap { series ->
                        series.colors.mapNotNull { it.normalizedCode }
                    }?.toSet().orEmpty()
                    selectedCodes.value = allCodes - selectedCodes.value
                },
            )
        },
    )
}
