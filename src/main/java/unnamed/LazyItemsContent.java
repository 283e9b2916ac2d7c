/*
 * Renders one row of a lazy list of InteractionCardData, with variant choosing between two row
 * styles. Each call reads the item at the given index, wraps its card in a replace group,
 * remembers a click action and passes it to InteractionItemCard. Variant 0 shows the card with the
 * flag true and builds the action from context and the item; the other variant passes false and
 * builds the action from context alone.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class LazyItemsContent extends SerializableLambda implements Function4 {
    public final List items;
    public final Context context;
    public final int variant;

    public LazyItemsContent(List list, Context context, int i) {
        super(4);
        this.variant = i;
        this.items = list;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i3;
        int i4 = this.variant;
        kotlin.Unit unit = UnitValue.INSTANCE;
        List list = this.items;
        Context context = this.context;
        switch (i4) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int i = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int i2 = ((Number) obj4).intValue();
                // Fills the change bits for the scope argument only when the caller left them
                // unset: 4 means changed, 2 means unchanged.
                if ((i2 & 6) == 0) {
                    i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
                } else {
                    i3 = i2;
                }
                // Does the same for the index argument, with 32 for changed and 16 for unchanged.
                if ((i2 & 48) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                // Skips only when i3 & 147 equals 146 and the composer allows skipping; with i2 =
                // 0 and nothing changed, i3 = 18 and 18 & 147 = 18, so the body still runs.
                if ((i3 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    // Throws IndexOutOfBoundsException if the index lies outside items.
                    InteractionCardData interactionCardData = (InteractionCardData) list.get(i);
                    composer.startReplaceGroup(-2075353475);
                    // The action is rebuilt when the context instance or the item changes, or when
                    // the slot is still empty on first composition; otherwise the remembered one
                    // is reused.
                    boolean changedInstance = composer.changedInstance(context) | composer.changed(interactionCardData);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ClickAction2(11, context, interactionCardData);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ProfileScreensKt.InteractionItemCard(interactionCardData, true, (Function0) rememberedValue, composer, 48);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int i = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int i2 = ((Number) obj4).intValue();
                if ((i2 & 6) == 0) {
                    i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
                } else {
                    i3 = i2;
                }
                if ((i2 & 48) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                if ((i3 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    InteractionCardData interactionCardData2 = (InteractionCardData) list.get(i);
                    // Uses a group key distinct from the one in variant 0.
                    composer.startReplaceGroup(927544195);
                    // The key is context alone, because this action does not capture the item.
                    boolean changedInstance2 = composer.changedInstance(context);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ContextClickAction(context, 0);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ProfileScreensKt.InteractionItemCard(interactionCardData2, false, (Function0) rememberedValue2, composer, 48);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
