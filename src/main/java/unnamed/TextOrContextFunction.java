/*
 * Two unrelated Function2 bodies share one class, selected by the variant fixed at construction.
 * Variant 0 is a fold step over coroutine context elements. It merges copyable thread-context
 * elements with a context held in the CopyContext argument. Any other variant draws the argument
 * string as 11sp text, bold when the flag is set.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CopyableThreadContextElement;

public final class TextOrContextFunction implements Function2 {
    /**
     * 0 selects the context fold; every other value selects the text rendering.
     */
    public final int variant;
    public final boolean flag;
    /**
     * A CopyContext for variant 0 and a String otherwise; a mismatch fails with
     * ClassCastException.
     */
    public final Serializable argument;

    public TextOrContextFunction(Serializable serializable, boolean z, int i) {
        this.variant = i;
        this.argument = serializable;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        boolean z = this.flag;
        Serializable serializable = this.argument;
        switch (i) {
            case 0:
                CopyContext copyContext = (CopyContext) serializable;
                CoroutineContext plus = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Elements that are not copyable are added to the accumulated context unchanged.
                if (!(element instanceof CopyableThreadContextElement)) {
                    return plus.plus(element);
                }
                // Looks for an element with the same key in the other context held by CopyContext.
                CoroutineContext.Element element2 = ((CoroutineContext) copyContext.coroutineContext).get(element.getKey());
                if (element2 == null) {
                    CopyableThreadContextElement copyableThreadContextElement = (CopyableThreadContextElement) element;
                    // With no counterpart, the flag chooses between the element's t() result and
                    // the element itself.
                    return plus.plus(z ? copyableThreadContextElement.t() : copyableThreadContextElement);
                }
                // A counterpart exists, so its key is removed from the stored context in place,
                // and a later pass over that context no longer finds it. The element's z() result
                // is added in its place.
                copyContext.coroutineContext = ((CoroutineContext) copyContext.coroutineContext).minusKey(element.getKey());
                return plus.plus(((CopyableThreadContextElement) element).z());
            default:
                String text = (String) serializable;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(903638013, changed, -1, "com.lanbevik.pindou.success.ui.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreens.kt:1187)");
                    }
                    TextKt.Text__4IGK_g(text, null, 0L, TextUnitKt.getSp(11), null, z ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return iu1.a;
        }
    }
}
