package unnamed

import androidx.compose.foundation.lazy.LazyListState
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 loads the draft with id [targetIndex] into the [EditorViewModel] held in [target];
 * any other variant scrolls the [LazyListState] held in [target] to item [targetIndex].
 */
class DraftLoadCoroutine(
    val target: Any,
    val targetIndex: Int,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The target must be an EditorViewModel for variant 0 and a LazyListState
                // otherwise, or the cast throws.
                val viewModel = target as EditorViewModel
                try {
                    val targetDraft: DraftEntity? = viewModel.repository.getDraftById(targetIndex)
                    // If no draft has this id, the view model is left unchanged.
                    if (targetDraft != null) {
                        viewModel.loadDraft(targetDraft)
                    }
                } finally {
                    // Loading is cleared whether the draft was applied, missing or the fetch
                    // threw; an exception still propagates.
                    viewModel.setBusy(false)
                }
            }
            else -> {
                (target as LazyListState).animateScrollToItem(targetIndex)
            }
        }
    }
}
