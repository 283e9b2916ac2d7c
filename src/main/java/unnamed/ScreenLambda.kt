/*
 * A single Function1 class stands in for several lambdas that each capture four values. kindTag
 * selects the body, and invoke casts f1 to f4 and the argument back to the types that body
 * expects. The secondary constructors for kinds 0, 1 and 4 reorder their parameters into the slots
 * those bodies read, while kinds 2, 3 and the default come only from the primary constructor. If a
 * slot's contents do not match the kindTag, the casts fail. Every kind returns Unit except kind 2,
 * which returns its call's result.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.lanbevik.pindou.success.ui.EditorViewModel

// Shared body of several one-argument lambdas; kindTag selects which one runs.
class ScreenLambda(
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: Any?,
    val kindTag: Int
) : Function1<Any?, Any?> {

    /**
     * The parameter order differs from the slots: classWithBraces goes to f4, expanded to f2 and
     * showSheet to f3, matching kind 1.
     */
    constructor(
        usage: CanvasColorUsage,
        classWithBraces: EditorViewModel,
        expanded: MutableState<*>,
        showSheet: MutableState<*>
    ) : this(usage, expanded, showSheet, classWithBraces, 1)

    /**
     * entries goes to f1 and state to f2, because kind 4 reads them in that order.
     */
    constructor(
        state: MutableState<*>,
        entries: SnapshotStateList<*>,
        focusManager: SoftwareKeyboardController,
        inputState: MutableState<*>
    ) : this(entries, state, inputState, focusManager, 4)

    /**
     * selected is stored in f3 and actions in f4, matching kind 0.
     */
    constructor(
        groups: LinkedHashMap<*, *>,
        collapsedGroups: MutableState<*>,
        actions: ColorGridActions,
        selected: MutableState<*>
    ) : this(groups, collapsedGroups, selected, actions, 0)

    override fun invoke(value: Any?): Any? {
        when (kindTag) {
            // grouped grid: a full-width header per group, the group's items only while it is expanded
            0 -> {
                // Iterating a LinkedHashMap yields the groups in insertion order, so headers
                // appear in that order.
                val groups = f1 as LinkedHashMap<String, List<Any?>>
                val collapsedGroups = f2 as MutableState<Set<String>>
                val selected = f3 as MutableState<Any?>
                val actions = f4 as ColorGridActions
                val composable = value as LazyGridScope
                for ((key, list) in groups) {
                    // For example, take groups {"A": 3 items, "B": 2 items} with collapsedGroups
                    // {"B"}. This emits header A, A's 3 items, and header B, giving 4 grid
                    // entries.
                    val collapsed = collapsedGroups.value.contains(key)
                    // maxLineSpan makes each header fill a whole row whatever the column count.
                    composable.item(span = { GridItemSpan(maxLineSpan) }) {
                        GroupHeader(actions, collapsed, key, collapsedGroups, list)
                    }
                    if (!collapsed) {
                        // Items are emitted by index, and each GroupItem call looks up its entry
                        // in list.
                        composable.items(list.size) { index ->
                            GroupItem(list, index, actions, selected)
                        }
                    }
                }
                return Unit
            }
            // (usage, expanded, showSheet, classWithBraces)
            1 -> {
                val usage = f1 as CanvasColorUsage
                val expanded = f2 as MutableState<Boolean>
                val showSheet = f3 as MutableState<Boolean>
                val classWithBraces = f4 as EditorViewModel
                val shorthand = value as LazyGridScope
                val colorUsages = usage.colorUsages
                // Emits one UsageCardItem per entry in colorUsages, and each card shares the same
                // view model and both states.
                shorthand.items(colorUsages) { item ->
                    UsageCardItem(item, classWithBraces, expanded, showSheet)
                }
                return Unit
            }
            // (flag, navController, navDestination, copy, it)
            2 -> {
                val flag = f1 as NavigationFlag
                val navController = f2 as NavControllerImpl
                val navDestination = f3 as NavDestination
                val copy = f4 as Bundle
                val it = value as NavBackStackEntry
                // This is the only kind whose return value comes from the call instead of Unit.
                return NavControllerImpl.b(flag, navController, navDestination, copy, it)
            }
            // (state, selection, filteredPalettes, dialogShown)
            3 -> {
                val state = f1 as State<List<BrandPalEntry>>
                val selection = f2 as MutableState<Any?>
                val filteredPalettes = f3 as MutableState<List<BrandPalEntry>>
                val dialogShown = f4 as MutableState<Any?>
                val other = value as LazyGridScope
                val list = state.value
                // Items are keyed by id. Lazy grid keys must be unique, so two palettes with the
                // same id would break the grid.
                other.items(list, key = { it.id }) { palette ->
                    PaletteItem(palette, selection, filteredPalettes, dialogShown)
                }
                return Unit
            }
            // keyboard action: submits the text of state
            4 -> {
                val entries = f1 as SnapshotStateList<Any?>
                val state = f2 as MutableState<String>
                val inputState = f3 as MutableState<Any?>
                val focusManager = f4 as SoftwareKeyboardController
                // Passes the current text read from state at the moment the keyboard action fires.
                submitInput(entries, focusManager, inputState, state, state.value)
                return Unit
            }
            // (fragment, str, const, animation, string)
            else -> {
                // The default branch handles every kindTag other than 0 to 4. Here value must be a
                // String.
                val fragment = f1 as Context
                val str = f2 as MutableState<Boolean>
                val const = f3 as MutableState<Boolean>
                val animation = f4 as MutableState<Boolean>
                val string = value as String
                // The three flags are cleared before the toast, so the payment UI closes even if
                // the message is blank.
                setPaying(str, false)
                setShowPayDialog(const, false)
                setShowPaySheet(animation, false)
                // A blank message is replaced by the fixed default text.
                Toast.makeText(fragment, string.ifBlank { "支付未完成" }, Toast.LENGTH_LONG).show()
                return Unit
            }
        }
    }
}
