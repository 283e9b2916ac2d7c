/*
 * Renders one of five small Compose fragments (a colored batch-action button, a layer-merge
 * chooser, a full-width confirm button, a bottom navigation bar or a profile page) from a single
 * object. All data sits in three untyped slots plus two MutableState fields. Content() casts those
 * slots back to concrete types according to kind. The two secondary constructors fill the slots in
 * a fixed order, and each branch reads them in that order. A caller that passes a mismatched type
 * fails with a ClassCastException during composition, not at construction.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanbevik.pindou.success.network.MemberActivityData
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

// Composable content shared by several screens; [kind] selects which one is shown.
class BatchDialogTitleLambda(
    val first: Any?,
    val state: MutableState<*>,
    val second: Any?,
    val state2: MutableState<*>,
    val third: Any?,
    val kind: Int
) {
    /**
     * Builds kind 3 by placing tabState in slot second and state2 in the state2 field, so the
     * argument order differs from the primary layout. Branch 3 restores the original order when it
     * calls items.
     */
    constructor(
        selectedTab: MutableIntState,
        state: MutableState<*>,
        state2: MutableState<*>,
        tabState: MutableState<*>,
        tabState2: MutableState<*>
    ) : this(selectedTab, state, tabState, state2, tabState2, 3)

    /**
     * Builds kind 1: model goes to second, selection to state2 and context to third. Branch 1
     * depends on exactly this layout, including casting state2 to MutableIntState.
     */
    constructor(
        list: ArrayList<*>,
        model: EditorViewModel,
        context: Context,
        selection: MutableIntState,
        state: MutableState<*>
    ) : this(list, state, model, selection, context, 1)

    @Composable
    fun Content() {
        // Kinds 0 and 2 have no secondary constructor and must be built through the primary one
        // with an explicit kind. Any kind outside 0 to 3, such as 4 or -1, falls through to the
        // profile page.
        when (kind) {
            0 -> {
                val action = first as String
                val onClose = second as Function3<*, *, *, *>
                val onRun = third as Function3<*, *, *, *>
                Button(
                    onClick = remember(action, onClose, onRun) {
                        // remember is keyed only on action, onClose and onRun, so state and state2
                        // are not keys. New state objects with the same keys keep the earlier
                        // ClickAction. The trailing 0 is passed to ClickAction unchanged.
                        ClickAction(action, onClose, onRun, state, state2, 0)
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (action == "inbound") Color(0xFF059669) else if (action == "outbound") Color(0xFFDC2626) else Color(0xFFD97706)
                    ),
                    content = batchActionButtonLabel
                )
            }

            1 -> {
                // Each ObjectPair must hold a Number layer and a String label. toInt truncates, so
                // a first value of 2.7 becomes layer 2.
                val list = first as ArrayList<ObjectPair>
                val model = second as EditorViewModel
                val context = third as Context
                val selection = state2 as MutableIntState
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("选择要合并进去的目标图层（上层非空覆盖下层空格）：", fontSize = 13.sp)
                    list.forEach { pair ->
                        val layer = (pair.first as Number).toInt()
                        val label = pair.second as String
                        TextButton(
                            onClick = remember(model, layer, context) {
                                MergeLayerAction(model, layer, context, selection, state)
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(label)
                        }
                    }
                }
            }

            2 -> {
                // A null value disables the button below, so its ClickAction cannot be triggered
                // until the data arrives.
                val limitData = first as MemberActivityData?
                val context = second as Context
                val scope = third as CoroutineScope
                Button(
                    onClick = remember(limitData, context, scope) {
                        // This shares the ClickAction class with kind 0 but passes 5 as the final
                        // argument, with state and state2 again left out of the remember keys.
                        ClickAction(limitData, context, scope, state, state2, 5)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(16.dp)
                        .height(52.dp),
                    enabled = limitData != null,
                    shape = RoundedCornerShape(18.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = brandColor()),
                    content = materialButtonLabel
                )
            }

            3 -> {
                val selectedTab = first as MutableIntState
                val tabState = second as MutableState<*>
                val tabState2 = third as MutableState<*>
                NavigationBar(
                    containerColor = navigationBarColor,
                    tonalElevation = 0.dp
                ) {
                    // The arguments return to the secondary constructor's parameter order
                    // (selectedTab, state, state2, tabState, tabState2).
                    items(selectedTab, state, state2, tabState, tabState2)
                }
            }

            else -> {
                // This is an unchecked cast to a no-argument function. A callback of any other
                // arity fails here or when it is invoked.
                val onBack = first as () -> Unit
                val context = second as Context
                val scope = third as CoroutineScope
                PageScaffold("个人资料", onBack) {
                    PersonalDetailsContent(context, scope, state, state2)
                }
            }
        }
    }
}
