/*
 * Builds the rows of a lazy list: one item for each entry in sizePresets, then one trailing item.
 * Each item's composable content wraps ListItemContent or TrailingItemContent. Those receive the
 * same presets, selected index and view model, plus the MutableState holders passed to this class.
 * The list therefore reads and writes state owned by whoever constructs the builder.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import com.lanbevik.pindou.success.ui.EditorViewModel

class EditorGridItemsBuilder(
    val sizePresets: List<*>,
    val selectedPresetIndex: Int,
    val viewModel: EditorViewModel,
    val customFormState: MutableIntState,
    val customAppliedState: MutableState<Boolean>,
    val customOwnerState: MutableState<String>,
    val customFitState: MutableState<Set<Int>>
) : Function1<LazyListScope, Unit> {

    /**
     * The key argument is null, so Compose identifies items by position. ListSelectorFunction
     * fills the content-type slot. The trailing item comes after all preset items because it is
     * added second.
     */
    override fun invoke(scope: LazyListScope) {
        // one item per list element
        scope.items(
            sizePresets.size,
            null,
            ListSelectorFunction(sizePresets, 11),
            composableLambdaInstance(
                -632812321, true,
                ListItemContent(sizePresets, selectedPresetIndex, viewModel, customFormState, customAppliedState)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // single item after the list
        scope.item(
            content = composableLambdaInstance(
                -431022145, true,
                TrailingItemContent(sizePresets, selectedPresetIndex, viewModel, customOwnerState, customFitState)
            ) as @Composable LazyItemScope.() -> Unit
        )
    }
}
