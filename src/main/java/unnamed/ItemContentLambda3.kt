/*
 * Supplies the per-item content for lazy lists and a staggered grid through one class whose kind
 * chooses among five renderers. Both constructors fill untyped slots (scope, dao, function,
 * context), and each renderer casts them to the types it needs. A call to invoke forwards the item
 * scope, index, composer and flags to itemContent, which switches on kind. Each renderer reads
 * items[index], builds click handlers inside remember keyed on the values they capture, and then
 * draws the item composable.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.network.ReportData
import com.lanbevik.pindou.success.network.WorkData
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel
import com.lanbevik.pindou.success.ui.EditorViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

import kotlinx.coroutines.CoroutineScope

/**
 * A slot holding the wrong type for its kind fails only when an item is composed, as a
 * ClassCastException from a cast, not at construction.
 */
class ItemContentLambda3 : ArityLambda, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 draws a staggered work item, 1 a bead plan, 2 a work card, 3 a report card, and any other
     * value a row of grid cards.
     */
    val kind: Int
    /**
     * Indexed by the lazy-list index, so every index the list requests must be in range.
     */
    val items: List<Any?>
    val scope: Any?
    val dao: Any?
    val function: Any?
    val context: Any?

    // Item content shared by all kinds; its compiled form takes (scope, index, composer, changed)
    private val itemContent: @Composable (Any?, Int) -> Unit = { itemScope, index ->
        when (kind) {
            0 -> invokeStaggeredItem(itemScope as LazyStaggeredGridItemScope, index)
            1 -> invokeLazyBeadPlan(itemScope as LazyItemScope, index)
            2 -> invokeLazyWorkCard(itemScope as LazyItemScope, index)
            3 -> invokeLazyReportCard(itemScope as LazyItemScope, index)
            else -> invokeLazyRow(itemScope as LazyItemScope, index)
        }
    }

    /**
     * Always builds kind 1. The lambda goes into function and the coroutine scope into scope,
     * which is the layout invokeLazyBeadPlan casts.
     */
    constructor(
        list: List<Any?>,
        lambda: Function1<*, *>,
        coroutineScope: CoroutineScope,
        dao: AppDao,
        context: Context
    ) : super(4) {
        kind = 1
        items = list
        function = lambda
        scope = coroutineScope
        this.dao = dao
        this.context = context
    }

    /**
     * Stores first, second, third and fourth positionally into scope, dao, function and context.
     * The caller must order them to match the casts of the chosen kind.
     */
    constructor(list: List<Any?>, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : super(4) {
        this.kind = kind
        this.items = list
        scope = first
        dao = second
        function = third
        context = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The boxed index reaches itemContent unchanged, and the composer and changed flags pass
        // straight through.
        return (itemContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(itemScope, index, composer, changed)
    }

    @Composable
    private fun invokeStaggeredItem(
        itemScope: LazyStaggeredGridItemScope,
        index: Int,
    ) {
        // For kind 0, context holds the long-click callback, function the click lambda, dao the
        // view model, and scope the set of selected ids.
        val onOpen = context as Function1<*, *>
        val lambda = function as Function1<*, *>
        val viewModel = dao as CategoryWorkListViewModel
        val item = items[index] as WorkData
        // Selection is membership of item.id in the set, so an empty set shows no item as
        // selected.
        val isSelected = (scope as Set<*>).contains(item.id)
        // The key list makes the handler rebuild only when the view model, the item or the lambda
        // changes.
        val onClick = remember(viewModel, item, lambda) {
            TripleCaptureAction(viewModel, item, lambda, 1)
        }
        val onLongClick = remember(onOpen, item) {
            PairCaptureAction(onOpen, item, 0)
        }
        WorkListItems.WorkItem(item, isSelected, onClick, onLongClick, currentComposer, 0)
    }

    @Composable
    private fun invokeLazyBeadPlan(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // For kind 1, context holds the Context, dao the AppDao, scope the CoroutineScope and
        // function the click lambda.
        val appContext = context as Context
        val appDao = dao as AppDao
        val coroutineScope = scope as CoroutineScope
        val lambda = function as Function1<*, *>
        val item = items[index] as BeadPlanEntity
        val onClick = remember(lambda, item) { IndexedPairAction(8, lambda, item) }
        // The long-click handler captures everything it needs, so a change to any of these four
        // keys gives a new handler.
        val onLongClick = remember(coroutineScope, appDao, item, appContext) {
            QuadCaptureAction(coroutineScope, appDao, item, appContext, 1)
        }
        WorkListItems.BeadPlanItem(item, onClick, onLongClick, currentComposer, 0)
    }

    @Composable
    private fun invokeLazyWorkCard(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // For kind 2, dao holds a Function0, scope an EditorViewModel and function a Context. The
        // local named context shadows the property.
        val preferencesManager = dao as Function0<*>
        val stateLambda = scope as EditorViewModel
        val context = function as Context
        val item = items[index] as WorkCardItem
        val onClick = remember(item, stateLambda, preferencesManager, context) {
            QuadCaptureAction(item, stateLambda, preferencesManager, context)
        }
        val onLongClick = remember(item, context) {
            // this.context is the class slot, cast to MutableState here, and differs from the
            // local Context passed first.
            TripleCaptureAction(context, this.context as MutableState<*>, item, 5)
        }
        WorkCards.WorkCard(item, false, true, true, onClick, onLongClick, currentComposer, 3504, 0)
    }

    @Composable
    private fun invokeLazyReportCard(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // For kind 3, scope holds the CoroutineScope, dao a Context, and function and context hold
        // two MutableStates.
        val item = items[index] as ReportData
        val coroutineScope = scope as CoroutineScope
        val reportContext = dao as Context
        val taskState = function as MutableState<*>
        val secondState = context as MutableState<*>
        // Full-width card with 12dp corners, the surfaceVariant colour at 30% alpha, and a 0.5dp
        // gray border at 20% alpha.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            ),
            border = BorderStroke(0.5.dp, Color.Gray.copy(alpha = 0.2f)),
            // The card body is the prebuilt composable ReportCardContent
            content = rememberComposableLambda(
                -538750641,
                true,
                ReportCardContent(reportContext, taskState, secondState, item, coroutineScope)
            ) as @Composable ColumnScope.() -> Unit
        )
    }

    @Composable
    private fun invokeLazyRow(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // For the fallback kind, dao holds a Context, and items must be an ArrayList whose
        // elements are each a List<WorkData>, one row per index.
        val rowContext = dao as Context
        val items = items as ArrayList<*>
        val item = items[index] as List<WorkData>
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                item.forEach { workData ->
                    Box(modifier = Modifier.weight(1f)) {
                        // Selection is read from the state's current value, so changing the set
                        // recomposes the affected cards. function must hold a MutableState of a
                        // Set.
                        val isSelected = ((function as MutableState<*>).value as Set<*>).contains(workData.id)
                        val coroutineScope = scope as CoroutineScope
                        // isSelected is a key, so toggling a card rebuilds its handler with the
                        // new selection flag.
                        val onClick = remember(coroutineScope, workData, isSelected, rowContext) {
                            SelectionToggleAction(
                                coroutineScope,
                                workData,
                                isSelected,
                                rowContext,
                                function as MutableState<*>,
                                context as MutableState<*>
                            )
                        }
                        // Keyed on the Context alone, so one handler is reused for every card that
                        // shares it.
                        val onLongClick = remember(rowContext) { ContextAction(rowContext, 1) }
                        WorkGridItems.WorkGridCard(workData, isSelected, onClick, onLongClick, currentComposer, 0)
                    }
                }
                if (item.size == 1) {
                    // A row with one card adds a weight-1 spacer, so that card takes half the
                    // width, as each card does in a two-card row; a two-card row has no spacer.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        )
    }
}
