/*
 * Routes a single callback value into a Compose MutableState, and the branch that id picks decides
 * how the value is cast or reshaped before it is stored. Most branches cast the argument to one
 * expected type and store it unchanged, so an argument of another type fails with a
 * ClassCastException instead of being converted. Branches 0, 1 and 28 keep only the digit
 * characters first. Branch 3 never writes the state; instead it adds four lazy list items that
 * each receive the same state.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1

/** Writes the received value into [stateSetter]; [id] selects the conversion applied first. */
class StateSetterLambda(
    @JvmField val id: Int,
    @JvmField val stateSetter: MutableState<Any?>,
) : Function1<Any?, Unit> {
    /**
     * Any id not listed, including a negative one, falls to the else branch and is stored as a
     * String.
     */
    override fun invoke(p1: Any?) {
        when (id) {
            // Unlike branches 0 and 1, an over-long value is dropped and the state keeps its old
            // value: "12a34" stores "1234", while "12345" leaves the state untouched.
            28 ->
                (p1 as String).filter(Char::isDigit).takeIf { it.length <= 4 }?.let { stateSetter.value = it }
            27 -> stateSetter.value = p1 as EdgeAdjustmentType
            26 -> stateSetter.value = p1 as EdgeAdjustmentType
            25 -> stateSetter.value = p1 as EdgeAdjustmentType
            24 -> stateSetter.value = p1 as EdgeAdjustmentType
            23 -> stateSetter.value = p1 as String
            22 -> stateSetter.value = p1 as String
            21 -> stateSetter.value = p1 as Boolean
            20 -> stateSetter.value = p1 as Boolean
            19 -> stateSetter.value = p1 as Boolean
            18 -> stateSetter.value = p1 as Boolean
            17 -> stateSetter.value = p1 as Boolean
            16 -> stateSetter.value = p1 as Boolean
            15 -> stateSetter.value = p1 as Boolean
            14 -> stateSetter.value = p1 as IntSize
            13 -> stateSetter.value = p1 as List<*>
            12 -> stateSetter.value = p1 as HighlightPoint
            11 -> stateSetter.value = p1 as ZoomState
            10 -> stateSetter.value = p1 as String
            9 -> stateSetter.value = p1 as String
            8 -> stateSetter.value = p1 as String
            7 -> stateSetter.value = p1 as String
            6 -> stateSetter.value = p1 as String
            5 -> stateSetter.value = p1 as String
            4 -> stateSetter.value = p1 as String
            // Non-digits are removed before TextOps.takeChars receives 11 and the remaining
            // digits, so "+1 (555)" reaches it as "1555".
            0 ->
                stateSetter.value =
                    TextOps.takeChars(11, (p1 as String).filter(Char::isDigit))
            // The items are added in this order, so their list positions follow the ids 2 to 5
            // given to StateItemContent, and all four share stateSetter.
            3 -> {
                p1 as LazyListScope
                p1.item(
                    content =
                        composableLambdaInstance(-222037253, true, StateItemContent(2, stateSetter))
                            as (@Composable LazyItemScope.() -> Unit),
                )
                p1.item(
                    content =
                        composableLambdaInstance(-1021211612, true, StateItemContent(3, stateSetter))
                            as (@Composable LazyItemScope.() -> Unit),
                )
                p1.item(
                    content =
                        composableLambdaInstance(-2052672829, true, StateItemContent(4, stateSetter))
                            as (@Composable LazyItemScope.() -> Unit),
                )
                p1.item(
                    content =
                        composableLambdaInstance(1210833250, true, StateItemContent(5, stateSetter))
                            as (@Composable LazyItemScope.() -> Unit),
                )
            }
            2 -> stateSetter.value = p1 as String
            // Uses the same digit filter as branch 0, but passes 4 to takeChars instead of 11.
            1 ->
                stateSetter.value =
                    TextOps.takeChars(4, (p1 as String).filter(Char::isDigit))

            else -> stateSetter.value = p1 as String
        }
    }
}
