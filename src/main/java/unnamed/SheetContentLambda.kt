/*
 * Puts two different sheet composables behind one class, chosen by a private mode code. Mode 0
 * comes from the Context and CoroutineScope constructor and draws an outlined button that starts a
 * loading action. Mode 1 comes from the list and map constructor and draws a titled top bar with a
 * back action and an actions row. The four untyped fields hold different objects in each mode, and
 * Content casts them back, so each field's real type depends on which constructor ran. errorState
 * and isEnabled are used by both modes.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so only the two secondary constructors can create instances.
 * This keeps each mode code paired with the field types its branch casts to.
 */
class SheetContentLambda private constructor(
    private val contextOrTracker: Any,
    private val scopeOrList: Any,
    private val stateOrMap: Any,
    private val setOrState: Any,
    private val errorState: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val mode: Int
) {
    /**
     * The arguments are reordered into the private slots: context goes to contextOrTracker, scope
     * to scopeOrList, state to stateOrMap and setter to setOrState.
     */
    constructor(
        context: Context,
        state: MutableIntState,
        error: MutableState<Boolean>,
        setter: MutableState<*>,
        scope: CoroutineScope,
        enabled: Boolean
    ) : this(context, scope, state, setter, error, enabled, 0)

    /**
     * Here tracker fills the first slot and stateList the second, which is the reverse of the
     * order of the parameters.
     */
    constructor(
        errorState: MutableState<Boolean>,
        enabled: Boolean,
        stateList: SnapshotStateList<*>,
        tracker: Block,
        map: SnapshotStateMap<*, *>,
        set: Set<*>
    ) : this(tracker, stateList, map, set, errorState, enabled, 1)

    @Composable
    fun Content() = when (mode) {
        0 -> {
            val context = contextOrTracker as Context
            val scope = scopeOrList as CoroutineScope
            val state = stateOrMap as MutableIntState
            val setter = setOrState as MutableState<*>
            Box(modifier = Modifier.padding(end = 6.dp), contentAlignment = Alignment.TopStart) {
                // The button is enabled only while isEnabled is true, the int state is 0 and no
                // error is set. A state of 1 or a raised error disables it.
                OutlinedButton(
                    onClick = remember(isEnabled, scope, context) {
                        StartLoadingAction(context, state, errorState, setter, scope, isEnabled)
                    },
                    modifier = Modifier.height(36.dp).widthIn(min = 88.dp),
                    enabled = isEnabled && state.intValue == 0 && !errorState.value,
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                    content = ScreenSlotRenderer(isEnabled, state, 0)
                )
            }
        } else -> {
            val texts = scopeOrList as SnapshotStateList<*>
            val tracker = contextOrTracker as Block
            val map = stateOrMap as SnapshotStateMap<*, *>
            val previewPixels = setOrState as Set<*>
            // The back handler is remembered without keys, so it keeps the errorState from the
            // first composition.
            HomeStyleTopBar(
                title = "拼豆实操",
                onBack = remember { StateSetter(2, errorState) },
                actions = ScreenContentLambda14(
                    isEnabled,
                    texts,
                    tracker,
                    map,
                    previewPixels,
                    0
                )
            )
        }
    }
}
