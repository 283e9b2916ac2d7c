/*
 * Supplies the content of a Row as a three-argument composable lambda that draws a single
 * TextButton. Its click handler is a LayerEditAction built from the captured coroutine scope,
 * index, state map and context. The handler is kept in the composer's remembered slot and is
 * rebuilt only when one of those inputs changes or nothing has been remembered yet. The button's
 * label comes from a shared composable singleton.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class TextButtonRowContent implements Function3 {
    public final CoroutineScope scope;
    public final int index;
    public final SnapshotStateMap stateMap;
    public final Context context;

    public TextButtonRowContent(CoroutineScope scope, int index, SnapshotStateMap stateMap, Context context) {
        this.scope = scope;
        this.index = index;
        this.stateMap = stateMap;
        this.context = context;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Button inside Row
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        rowScope.getClass();
        // The body is skipped when the changed flags show no forced update and the composer allows
        // skipping. A value of 16 gives 16 & 0x11 = 16 and may skip, while 17 or 0 always runs the
        // body.
        if ((intValue & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1314769994, intValue, -1, "com.lanbevik.pindou.success.ui.MessageCenterScreen.<anonymous>.<anonymous> (ProfileScreens.kt:3849)");
            }
            // The non-short-circuit | makes every changed check run on each pass, so the composer
            // compares all four inputs every time instead of stopping at the first change.
            boolean changed = composer.changedInstance(this.scope) | composer.changed(this.index) | composer.changed(this.stateMap);
            changed = composer.changedInstance(this.context) | changed;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed ||
                    remembered == empty) {
                LayerEditAction layerEditAction = new LayerEditAction(this.index, 1, this.scope, this.stateMap, this.context);
                composer.updateRememberedValue(layerEditAction);
                remembered = layerEditAction;
            }
            ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons3.lambda38, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
