/*
 * Builds the items of a lazy list in one of two layouts, chosen by kind, from seventeen untyped
 * captured values that are cast on every invoke. Kind 0 reads all seventeen as no-argument
 * callbacks and emits four items: a header, a banner, a shortcut row and a menu. It hands the
 * callbacks out in order, in groups of 2, 1, 4 and 10. Any other kind reads sixteen of them as
 * mutable states and slot 11 as a Context, then emits three input fields, an option selector, a
 * submit section and an agreement section. A slot holding the wrong type fails with
 * ClassCastException when the list content is built, not when this object is constructed.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Each slot gets its meaning only from its position. The same slot holds a callback for kind 0 and
 * a state or Context for other kinds, so callers must fill the slots to match the kind they pass.
 */
class LazyListContent(
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val captured5: Any?,
    private val captured6: Any?,
    private val captured7: Any?,
    private val captured8: Any?,
    private val captured9: Any?,
    private val captured10: Any?,
    private val captured11: Any?,
    private val captured12: Any?,
    private val captured13: Any?,
    private val captured14: Any?,
    private val captured15: Any?,
    private val captured16: Any?,
    private val captured17: Any?,
    private val kind: Int
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            // The callbacks are split by slot: captured1 and captured2 go to the header, captured3
            // to the banner, captured4 to captured7 to the shortcuts and captured8 to captured17
            // to the menu. For example, captured5 becomes the second argument of ShortcutSection.
            0 -> {
                val function = captured1 as () -> Unit
                val function1 = captured2 as () -> Unit
                val function2 = captured3 as () -> Unit
                val function3 = captured4 as () -> Unit
                val function4 = captured5 as () -> Unit
                val function5 = captured6 as () -> Unit
                val function6 = captured7 as () -> Unit
                val function7 = captured8 as () -> Unit
                val function8 = captured9 as () -> Unit
                val function9 = captured10 as () -> Unit
                val function10 = captured11 as () -> Unit
                val function11 = captured12 as () -> Unit
                val function12 = captured13 as () -> Unit
                val function13 = captured14 as () -> Unit
                val function14 = captured15 as () -> Unit
                val function15 = captured16 as () -> Unit
                val function16 = captured17 as () -> Unit
                // Each scope.item call adds one entry with no key, so the list tells the entries
                // apart only by their position.
                scope.item { HeaderSection(function, function1) }
                scope.item { BannerSection(function2) }
                scope.item { ShortcutSection(function3, function4, function5, function6) }
                scope.item {
                    MenuSection(
                        function7,
                        function8,
                        function9,
                        function10,
                        function11,
                        function12,
                        function13,
                        function14,
                        function15,
                        function16
                    )
                }
            }

            else -> {
                // Every slot here is cast to MutableState except captured11, which must be a
                // Context.
                val state = captured1 as MutableState<*>
                val state1 = captured2 as MutableState<*>
                val state2 = captured3 as MutableState<*>
                val state3 = captured4 as MutableState<*>
                val state4 = captured5 as MutableState<*>
                val state5 = captured6 as MutableState<*>
                val state6 = captured7 as MutableState<*>
                val state7 = captured8 as MutableState<*>
                val state8 = captured9 as MutableState<*>
                val state9 = captured10 as MutableState<*>
                val context = captured11 as Context
                val state10 = captured12 as MutableState<*>
                val state11 = captured13 as MutableState<*>
                val state12 = captured14 as MutableState<*>
                val state13 = captured15 as MutableState<*>
                val state14 = captured16 as MutableState<*>
                val state15 = captured17 as MutableState<*>
                // The third argument, 0, 1 or 2, tells the three input fields apart. Each field
                // gets two consecutive states; for example, the second field gets captured3 and
                // captured4.
                scope.item { InputFieldItem(state, state1, 0) }
                scope.item { InputFieldItem(state2, state3, 1) }
                scope.item { InputFieldItem(state4, state5, 2) }
                // state6 (captured7) goes to both the option selector and the submit section, so a
                // value set through the selector is what the submit section reads.
                scope.item { OptionSelectorItem(state6) }
                scope.item {
                    SubmitSection(state6, state7, state8, state9, context, state10, state11, state12)
                }
                scope.item { AgreementSection(state13, state14, state15) }
            }
        }
    }
}
