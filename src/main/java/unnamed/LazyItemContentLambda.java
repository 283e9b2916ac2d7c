/*
 * Item content for a Compose lazy list, invoked per index with the item scope, the index, the
 * Composer and a changed mask. Variant 0 draws a BeadInventoryItem row whose selection comes from
 * a Set held in field1. Variant 1 draws a WorkCardItem card for the sort key in field3. Both
 * branches read their item from field9 by index, remember their click callbacks in composer slots
 * so those are rebuilt only when their inputs change, and then call the row or card composable.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.BeadInventoryItem;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class LazyItemContentLambda extends SerializableLambda implements Function4 {
    /**
     * Set to 0 by the inventory constructor and 1 by the work-card one; it picks the branch in
     * invoke and the runtime types in field3 to field6.
     */
    public final int variant;
    public final MutableState field1;
    public final MutableState field2;
    /**
     * These fields change type by variant. In variant 0, field3 to field5 are MutableStates and
     * field6 is a MutableIntState. In variant 1, field3 is the sort String, field4 the
     * EditorViewModel, field5 a Function0 and field6 the CoroutineScope.
     */
    public final Object field3;
    public final Object field4;
    public final Object field5;
    public final Object field6;
    public final List field9;
    public final Context field10;

    /**
     * Parameters land one field lower than their names: the one named field3 goes into field1,
     * field4 into field2, and so on. The Context named field2 goes into field10.
     */
    public LazyItemContentLambda(List list, Context field2, MutableState field3, MutableState field4, MutableState field5, MutableState field6,
                                 MutableState field7, MutableIntState field8) {
        super ( 4 );
        this.variant = 0;
        this.field9 = list;
        this.field10 = field2;
        this.field1 = field3;
        this.field2 = field4;
        this.field3 = field5;
        this.field4 = field6;
        this.field5 = field7;
        this.field6 = field8;
    }

    public LazyItemContentLambda(List list, String field2, EditorViewModel field3, Function0 field4, Context field5, CoroutineScope field6,
                                 MutableState field7, MutableState field8) {
        super ( 4 );
        this.variant = 1;
        this.field9 = list;
        this.field3 = field2;
        this.field4 = field3;
        this.field5 = field4;
        this.field10 = field5;
        this.field6 = field6;
        this.field1 = field7;
        this.field2 = field8;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int id = this.variant;
        kotlin.Unit p = UnitValue.INSTANCE;
        List items = this.field9;
        Context context = this.field10;
        if (id == 0) {
            MutableState stockState = (MutableState) this.field4;
            LazyItemScope scope = (LazyItemScope) p1;
            int index = ((Number) p2).intValue();
            Composer composer = (Composer) p3;
            int i = ((Number) p4).intValue();
            // When the caller left the scope bits (mask 6) empty, the composer compares the scope
            // and records 4 if it changed or 2 if not. The index gets the same treatment, with 32
            // and 16 inside mask 48.
            if ((i & 6) == 0) {
                i |= composer.changed(scope) ? 4 : 2;
            }
            if ((i & 48) == 0) {
                i |= composer.changed(index) ? 32 : 16;
            }
            // Skipping needs the unchanged markers 2 and 16 plus 128 set and, since 147 is 146
            // plus 1, the forced bit clear. Flags of 146 on a skipping composer skip; 147 or a
            // changed index (32 instead of 16) runs the body.
            if ((i & 147) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-632812321, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                }
                // Throws IndexOutOfBoundsException when index falls outside field9.
                BeadInventoryItem item = (BeadInventoryItem) items.get(index);
                // Remembered slots are read by position inside this group, so the rememberedValue
                // calls must keep this order on every pass.
                composer.startReplaceGroup(451588569);
                MutableState states = this.field1;
                boolean selected = ((Set) states.getValue()).contains(item.getId());
                boolean selectionMode = BeadInventoryComposables.isSelectionMode(this.field2);
                // The bitwise OR, unlike ||, runs every changed call, so each consumes its own
                // comparison slot on every pass.
                boolean clickChanged = composer.changed(selected) | composer.changed(item);
                Object v = composer.rememberedValue();
                // The callback is rebuilt on first composition, when the slot still holds the
                // Empty marker, or when a captured input changes; otherwise the stored instance is
                // reused.
                if (clickChanged || v == Composer.Companion.getEmpty()) {
                    v = new ItemClickAction(selected, item, states);
                    composer.updateRememberedValue(v);
                }
                Function0 onClick = (Function0) v;
                boolean toggleChanged = composer.changed(selected) | composer.changed(item);
                Object v2 = composer.rememberedValue();
                if (toggleChanged || v2 == Composer.Companion.getEmpty()) {
                    v2 = new ToggleSelectionAction(selected, item, this.field2, this.field1, (MutableState) this.field3);
                    composer.updateRememberedValue(v2);
                }
                Function0 cb = (Function0) v2;
                boolean firstStockChanged = composer.changedInstance(context) | composer.changed(item);
                Object v3 = composer.rememberedValue();
                if (firstStockChanged || v3 == Composer.Companion.getEmpty()) {
                    // The two StockUpdateAction callbacks differ only in their last argument, 0
                    // here and 1 below, and become the last two callbacks of InventoryItemRow.
                    v3 = new StockUpdateAction(this.field10, item, stockState, (MutableState) this.field5, (MutableIntState) this.field6, 0);
                    composer.updateRememberedValue(v3);
                }
                Function0 function = (Function0) v3;
                boolean secondStockChanged = composer.changedInstance(context) | composer.changed(item);
                Object v4 = composer.rememberedValue();
                if (secondStockChanged || v4 == Composer.Companion.getEmpty()) {
                    v4 = new StockUpdateAction(this.field10, item, stockState, (MutableState) this.field5, (MutableIntState) this.field6, 1);
                    composer.updateRememberedValue(v4);
                }
                BeadInventoryComposables.InventoryItemRow(item, selectionMode, selected, onClick, cb, function, (Function0) v4, composer, 0);
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return p;
        } else {
            LazyItemScope scope = (LazyItemScope) p1;
            int index = ((Number) p2).intValue();
            Composer composer = (Composer) p3;
            int i = ((Number) p4).intValue();
            String sort = (String) this.field3;
            if ((i & 6) == 0) {
                i |= composer.changed(scope) ? 4 : 2;
            }
            if ((i & 48) == 0) {
                i |= composer.changed(index) ? 32 : 16;
            }
            if ((i & 147) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-632812321, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                }
                WorkCardItem card = (WorkCardItem) items.get(index);
                composer.startReplaceGroup(-471393203);
                // Both flags use the same test, so a likes sort sets both; the third WorkCard
                // argument is always false. A null field3 throws NullPointerException here.
                boolean showLikes = sort.equals("likes");
                boolean likesMode = sort.equals("likes");
                boolean changedInstance = composer.changed(card) | composer.changedInstance((EditorViewModel) this.field4)
                        | composer.changed((Function0) this.field5) | composer.changedInstance(context) | composer.changed(sort);
                Object v5 = composer.rememberedValue();
                if (changedInstance || v5 == Composer.Companion.getEmpty()) {
                    v5 = new WorkCardClickAction(card, (EditorViewModel) this.field4, (Function0) this.field5, this.field10, sort);
                    composer.updateRememberedValue(v5);
                }
                Function0 onClick = (Function0) v5;
                boolean changed = composer.changed(sort) | composer.changedInstance((CoroutineScope) this.field6)
                        | composer.changed(card) | composer.changedInstance(context);
                Object v6 = composer.rememberedValue();
                if (changed || v6 == Composer.Companion.getEmpty()) {
                    v6 = new FavoriteToggle(sort, (CoroutineScope) this.field6, this.field10, card, this.field1, this.field2);
                    composer.updateRememberedValue(v6);
                }
                ProfileScreensKt.WorkCard(card, showLikes, false, likesMode, onClick, (Function0) v6, composer, 0, 4);
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return p;
        }
    }
}
