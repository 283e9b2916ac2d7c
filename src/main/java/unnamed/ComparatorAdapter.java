/*
 * Adapts a two-argument function to Comparator, and the mode fixed at construction picks which
 * helper performs the comparison.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final int mode;
    public final Function2 function;

    public ComparatorAdapter(Function2 function2, int i) {
        this.mode = i;
        this.function = function2;
    }

    @Override
    public final int compare(Object a, Object b) {
        int i = this.mode;
        Function2 function2 = this.function;
        // Only mode 0 is singled out; every other value, negatives included, goes to the second
        // helper.
        switch (i) {
            case 0:
                return AndroidComposeViewAccessibilityDelegateCompat.b(function2, a, b);
            default:
                return SelectionRegistrarImpl.a(function2, a, b);
        }
    }
}
