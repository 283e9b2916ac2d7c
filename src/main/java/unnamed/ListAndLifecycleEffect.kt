/*
 * Acts as one of two callbacks, depending on which public constructor built it; both constructors
 * pass a kind tag to the private one. Kind 0 is lazy list content: it lays out one row per element
 * of listState's current list, then one trailing item with the checkout content. Kind 1 registers
 * a LifecycleStateObserver on the owner's lifecycle and returns an object built from the owner,
 * that observer and listState. The fields counterOrContext, stateOrOwner and stateOrScope hold
 * different types for each kind and are cast back in invoke.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.lanbevik.pindou.success.ui.`VipRechargeScreenKt$VipRechargeScreen$lambda$55$lambda$54$$inlined$onDispose$1`
import kotlinx.coroutines.CoroutineScope

class ListAndLifecycleEffect private constructor(
    private val kind: Int,
    private val listState: MutableState<*>,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val counterOrContext: Any?,
    private val stateOrOwner: Any?,
    private val stateOrScope: Any?
) : (Any?) -> Any {
    constructor(
        listState: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        counter: MutableIntState,
        state3: MutableState<*>,
        state4: MutableState<*>
    ) : this(0, listState, state1, state2, counter, state3, state4)

    constructor(
        owner: LifecycleOwner,
        scope: CoroutineScope,
        listState: MutableState<*>,
        state1: MutableState<*>,
        context: Context,
        state2: MutableState<*>
    ) : this(1, listState, state1, state2, context, owner, scope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // For kind 0, the argument must be a LazyListScope, and the three shared fields
                // must hold a MutableIntState and two MutableStates.
                val counter = counterOrContext as MutableIntState
                val state3 = stateOrOwner as MutableState<*>
                val state4 = stateOrScope as MutableState<*>
                val scope = p1 as LazyListScope
                // listState's value is read once per invoke and must be a List. An empty list
                // produces no rows, only the checkout item.
                val items = listState.value as List<Any?>
                // Rows get their keys from DispenseIdKey(19), so each row keeps its identity when
                // the list changes, not just its position.
                scope.items(items, key = DispenseIdKey(19)) { item ->
                    LineItemRow(item)
                }
                scope.item {
                    CheckoutLineItemContent(listState, state1, state2, counter, state3, state4)
                }
                Unit
            }

            else -> {
                val owner = stateOrOwner as LifecycleOwner
                val scope = stateOrScope as CoroutineScope
                val context = counterOrContext as Context
                // The observer is given the same listState, state1 and state2 that the checkout
                // content uses, plus the coroutine scope.
                val observer = LifecycleStateObserver(context, listState, state1, state2, scope)
                owner.lifecycle.addObserver(observer)
                // The returned object is built from the same observer instance that was just added
                // to the lifecycle.
                `VipRechargeScreenKt$VipRechargeScreen$lambda$55$lambda$54$$inlined$onDispose$1`(
                    owner,
                    observer,
                    listState
                )
            }
        }
    }
}
