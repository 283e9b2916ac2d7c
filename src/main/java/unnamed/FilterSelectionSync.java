/*
 * Runs as a coroutine body that keeps a MutableState selection consistent with a list of options,
 * resetting the selection when its value is no longer offered. The kind field picks one of four
 * rules by element type: plain strings with a fixed fallback string, BeadColor values matched by
 * code, OptionItem values matched by id, and plain strings that fall back to the first option.
 * create rebuilds the same object for a new continuation, and invoke runs it at once with Unit as
 * the resumed value.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

import com.lanbevik.pindou.success.data.BeadColor;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSelectionSync extends LoaderContinuation implements Function2<Object, Object, Object> {
    public final int kind;
    public final List options;
    public final MutableState selection;

    public FilterSelectionSync(List list, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.options = list;
        this.selection = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterSelectionSync(
                this.options,
                this.selection,
                continuation,
                this.kind);
    }

    ///////////////////////////////////////////////////////////////////////////
    // reset selection if missing from options
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                ResultUtils.checkResult(obj);
                TextStyle style = TextStyles.defaultStyle;
                // A selection equal to the fixed fallback string is kept even when the list lacks
                // it. Any other value missing from options is replaced by that fallback.
                if (!Intrinsics.areEqual((String) selection.getValue(), "\u5168\u90e8") && !options.contains((String) selection.getValue())) {
                    selection.setValue("\u5168\u90e8");
                }
                return unitValue;
            }
            case 1: {
                ResultUtils.checkResult(obj);
                // A null selection or an empty list skips the search and goes straight to the
                // reset below, which sets the first option, or null when there is none.
                if ((BeadColor) selection.getValue() != null && !options.isEmpty()) {
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        String code = ((BeadColor) iterator.next()).getCode();
                        BeadColor value = (BeadColor) selection.getValue();
                        // Codes are compared rather than objects, so a different BeadColor
                        // instance with the same code still counts as selected.
                        if (Intrinsics.areEqual(code, value != null ? value.getCode() : null)) {
                            return unitValue;
                        }
                    }
                }
                selection.setValue((BeadColor) CollectionUtils.firstOrNull(options));
                return unitValue;
            }
            case 2: {
                ResultUtils.checkResult(obj);
                if (!options.isEmpty()) {
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((OptionItem) iterator.next()).id, ((OptionItem) selection.getValue()).id)) {
                            return unitValue;
                        }
                    }
                }
                selection.setValue((OptionItem) CollectionUtils.first(options));
                return unitValue;
            }
            default: {
                ResultUtils.checkResult(obj);
                // A selection missing from ["a", "b"] becomes "a"; when options is empty, the
                // selection becomes an empty string.
                if (!options.contains((String) selection.getValue())) {
                    String first = (String) CollectionUtils.firstOrNull(options);
                    selection.setValue(first == null ? "" : first);
                }
                return unitValue;
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((FilterSelectionSync) create(o, (Continuation)o1))
                .invokeSuspend(UnitValue.INSTANCE);
    }
}
