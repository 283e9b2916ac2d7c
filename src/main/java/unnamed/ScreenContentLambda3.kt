/*
 * Puts four unrelated content builders behind one Function1, and the constructor used picks the
 * branch that invoke runs. Each constructor records a kind number and stores its arguments in the
 * same untyped fields, so what a field means depends on kind. invoke casts each field back to the
 * type that constructor took. Kinds 0 and 2 fill a LazyListScope, kind 1 fills a LazyGridScope,
 * and kind 3 builds the navigation graph. Any change to a constructor's field assignments must be
 * matched by the casts for that kind, or the cast throws ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.lanbevik.pindou.success.MainActivity
import kotlinx.coroutines.CoroutineScope

class ScreenContentLambda3 : Function1<Any?, Unit> {
    /**
     * Picks the branch in invoke; only the constructors set it, to a value from 0 to 3.
     */
    private var kind = 0
    /**
     * Every constructor assigns this field, so the lateinit is always set before invoke; kind 1
     * reads its value as the list of loaded items.
     */
    private lateinit var paletteState: MutableState<Any?>
    /**
     * These fields change type with kind; for example, context is a Context for kinds 0 and 3, a
     * MutableState for kind 1 and a SnapshotStateMap for kind 2.
     */
    private var colorState: Any? = null
    private var dataStateA: Any? = null
    private var dataStateB: Any? = null
    private var dataStateC: Any? = null
    private var gridState: Any? = null
    private var items: Any? = null
    private var context: Any? = null

    /**
     * Kind 3: items holds the state holder, dataStateC the activity and gridState the
     * NavHostController, all passed on to buildAppNavGraph.
     */
    constructor(
        h: ScreenStateHolder,
        activity: MainActivity,
        context: Context,
        paletteState: MutableState<Any?>,
        colorState: MutableState<Any?>,
        dataStateA: MutableState<Any?>,
        dataStateB: MutableState<Any?>,
        controller: NavHostController,
    ) {
        this.kind = 3
        this.items = h
        this.dataStateC = activity
        this.context = context
        this.paletteState = paletteState
        this.colorState = colorState
        this.dataStateA = dataStateA
        this.dataStateB = dataStateB
        this.gridState = controller
    }

    /**
     * Kind 1: items holds the CoroutineScope and gridState holds the int state, both handed to the
     * load-more cell.
     */
    constructor(
        paletteState: MutableState<Any?>,
        colorState: MutableState<Any?>,
        dataStateA: MutableState<Any?>,
        dataStateB: MutableState<Any?>,
        scope: CoroutineScope,
        dataStateC: MutableState<Any?>,
        context: MutableState<Any?>,
        gridState: MutableIntState,
    ) {
        this.kind = 1
        this.paletteState = paletteState
        this.colorState = colorState
        this.dataStateA = dataStateA
        this.dataStateB = dataStateB
        this.items = scope
        this.dataStateC = dataStateC
        this.context = context
        this.gridState = gridState
    }

    /**
     * Kind 0: a plain list; gridState holds an int state and context a real Context.
     */
    constructor(
        items: List<Any?>,
        context: Context,
        paletteState: MutableState<Any?>,
        colorState: MutableState<Any?>,
        dataStateA: MutableState<Any?>,
        dataStateB: MutableState<Any?>,
        dataStateC: MutableState<Any?>,
        gridState: MutableIntState,
    ) {
        this.kind = 0
        this.items = items
        this.context = context
        this.paletteState = paletteState
        this.colorState = colorState
        this.dataStateA = dataStateA
        this.dataStateB = dataStateB
        this.dataStateC = dataStateC
        this.gridState = gridState
    }

    /**
     * Kind 2: context holds the map of per-group show flags, colorState holds each group's items
     * keyed by group id, and gridState holds the text style.
     */
    constructor(
        items: List<Any?>,
        itemsMap: SnapshotStateMap<Any?, Any?>,
        groups: Map<Any?, Any?>,
        title: String,
        subtitle: String,
        shape: RoundedCornerShape,
        paletteState: MutableState<Any?>,
        style: TextStyle,
    ) {
        this.kind = 2
        this.items = items
        this.context = itemsMap
        this.colorState = groups
        this.dataStateA = title
        this.dataStateB = subtitle
        this.dataStateC = shape
        this.paletteState = paletteState
        this.gridState = style
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val list = items as List<Any?>
                val context = this.context as Context
                val scope = obj as LazyListScope
                val scopeInstance2: ResultMapper = ResultMapper(17)
                // Adds one item per list element; the key factory, the content-type factory and
                // ListItemContent are all given the same list, so each index refers to the same
                // element in all three.
                scope.items(list.size, MultiCaseFunction1(2, scopeInstance2, list) as (Int) -> Any, ItemContentFactory(list, 1) as (Int) -> Any?, composableLambdaInstance(-632812321, true, ListItemContent(list, context, paletteState, colorState as MutableState<Any?>, dataStateA as MutableState<Any?>, dataStateB as MutableState<Any?>, dataStateC as MutableState<Any?>, gridState as MutableIntState)) as (@Composable LazyItemScope.(Int) -> Unit))
                return
            }

            1 -> {
                val scope = obj as LazyGridScope
                // The list is read from paletteState on each call, so the next run of this builder
                // after the list grows adds the new cells.
                val list2 = paletteState.value as List<Any?>
                val resultMapper = ResultMapper(24)
                scope.items(list2.size, MultiCaseFunction1(6, resultMapper, list2) as (Int) -> Any, null, ItemContentFactory(list2, 6) as (Int) -> Any?, composableLambdaInstance(699646206, true, ItemContentLambda2(list2, colorState as MutableState<Any?>, dataStateA as MutableState<Any?>, 0)) as (@Composable LazyGridItemScope.(Int) -> Unit))
                // A trailing "load more" cell while fewer items are loaded than the total count
                if ((paletteState.value as List<Any?>).size < ((dataStateB as MutableState<Any?>).value as Number).toLong()) {
                    // The test compares as Long, so the total in dataStateB may be any Number; for
                    // example, 20 loaded out of 45 adds the cell, and 45 out of 45 does not.
                    scope.item(content = composableLambdaInstance(1623360253, true, LoadMoreItemContent(items as CoroutineScope, dataStateC as MutableState<Any?>, context as MutableState<Any?>, gridState as MutableIntState, paletteState, dataStateB as MutableState<Any?>)) as (@Composable LazyGridItemScope.() -> Unit))
                }
            }

            2 -> {
                val list = items as List<Any?>
                val map = context as SnapshotStateMap<Any?, Any?>
                val map2 = colorState as Map<Any?, Any?>
                val str = dataStateA as String
                val str2 = dataStateB as String
                val roundedCornerShape = dataStateC as RoundedCornerShape
                val textStyle = gridState as TextStyle
                val scope2 = obj as LazyListScope
                // Each group adds a header; only when its flag in the map is true does it also add
                // a divider and its color items.
                for (y in list) {
                    y as ColorGroup
                    val str3 = y.id
                    // A missing entry reads as null and therefore as false, so a group with no
                    // flag shows only its header.
                    val d = map[str3] == true
                    // Keys carry the group id as a suffix, so group ids must be distinct; lazy
                    // lists reject duplicate keys.
                    scope2.item(StringFormat.concat("replace_palette_header_", str3), "replace_palette_header", composableLambdaInstance(62596459, true, ColorReplaceItemContent(map, y, d, 0)) as (@Composable LazyItemScope.() -> Unit))
                    if (d) {
                        scope2.item(StringFormat.concat("replace_palette_divider_", str3), "replace_palette_divider", ComposeLambdaHolder2.divider)
                        var list2 = map2[str3] as List<Any?>?
                        if (list2 == null) {
                            // A group with no entry in the per-group map counts as having no
                            // items, so only its header and divider appear.
                            list2 = emptyList()
                        }
                        val scopeInstance2: TaggedInvoker = TaggedInvoker(y, 5)
                        val scopeInstance22: ResultMapper = ResultMapper(26)
                        scope2.items(list2.size, MultiCaseFunction1(7, scopeInstance2, list2) as (Int) -> Any, MultiCaseFunction1(8, scopeInstance22, list2) as (Int) -> Any?, composableLambdaInstance(-632812321, true, ItemContentLambda(list2, y, str, str2, roundedCornerShape, paletteState, textStyle)) as (@Composable LazyItemScope.(Int) -> Unit))
                    }
                }
                return
            }

            else -> {
                // Kind 3, and any other value, builds the navigation graph on the NavGraphBuilder
                // passed in as obj.
                return MainActivity.buildAppNavGraph(items as ScreenStateHolder, dataStateC as MainActivity, context as Context, paletteState, colorState as MutableState<Any?>, dataStateA as MutableState<Any?>, dataStateB as MutableState<Any?>, gridState as NavHostController, obj as NavGraphBuilder)
            }
        }
    }
}
