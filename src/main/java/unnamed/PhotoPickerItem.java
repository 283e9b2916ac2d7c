/*
 * Supplies the content of one lazy-list item showing a screenshot picker bound to one slot of a
 * shared URI list. The index field picks the slot: 0 uses the first URI and its label, any other
 * value uses the second. On each composition the item reads the slot's URI, reuses or creates a
 * remembered pick action carrying the launcher, the shared index state and the slot number, and
 * hands both to screenshotPicker.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PhotoPickerItem implements Function3 {
    /**
     * Chooses the branch in invoke; every value other than 0 behaves as slot 1.
     */
    public final int index;
    public final MutableIntState indexState;
    public final ManagedActivityResultLauncher pickerLauncher;
    public final SnapshotStateList uriList;

    public PhotoPickerItem(SnapshotStateList snapshotStateList, ManagedActivityResultLauncher managedActivityResultLauncher, MutableIntState mutableIntState, int index) {
        this.index = index;
        this.uriList = snapshotStateList;
        this.pickerLauncher = managedActivityResultLauncher;
        this.indexState = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int i = this.index;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        MutableIntState mutableIntState = this.indexState;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.pickerLauncher;
        SnapshotStateList snapshotStateList = this.uriList;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                lazyItemScope.getClass();
                // When the changed flags pass this mask test and the composer reports skipping,
                // the group is skipped; otherwise the picker is emitted.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1171344863, intValue, -1, "com.lanbevik.pindou.success.ui.MemberApplicationForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FreeMembershipScreen.kt:503)");
                    }
                    // Reading the snapshot list inside composition ties this item to changes of
                    // that slot; get throws if the list holds fewer entries than the slot needs.
                    Uri uri = (Uri) snapshotStateList.get(0);
                    boolean changedInstance = composer.changedInstance(managedActivityResultLauncher);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt only when a different launcher instance arrives or
                    // nothing has been remembered yet, so recomposition otherwise hands the picker
                    // the same callback object.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ScreenshotPickAction(managedActivityResultLauncher, mutableIntState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    FreeMembershipScreenKt.screenshotPicker("个人主页截图", uri, (Function0) rememberedValue, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            default:
                lazyItemScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-208440450, intValue, -1, "com.lanbevik.pindou.success.ui.MemberApplicationForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FreeMembershipScreen.kt:504)");
                    }
                    // Same steps as slot 0, but reading index 1 and building the action with slot
                    // 1, so the list needs at least two entries.
                    Uri uri2 = (Uri) snapshotStateList.get(1);
                    boolean changedInstance2 = composer.changedInstance(managedActivityResultLauncher);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ScreenshotPickAction(managedActivityResultLauncher, mutableIntState, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    FreeMembershipScreenKt.screenshotPicker("个人作品截图", uri2, (Function0) rememberedValue2, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
        }
    }
}
