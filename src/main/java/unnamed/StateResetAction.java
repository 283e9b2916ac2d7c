/*
 * Click and dismiss actions for composables, each a small update to two MutableState objects,
 * chosen by variant in one switch. Most branches set flags or clear values; others move a pending
 * value from $this_apply into $originalList or make an action depend on VIP status. Any variant
 * outside 0 to 14 falls to the default branch.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.ChibiTaskData;
import com.lanbevik.pindou.success.network.UserData;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState $this_apply;
    public final MutableState $originalList;

    public StateResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.$this_apply = mutableState;
        this.$originalList = mutableState2;
    }

    @Override
    public final Object invoke() {
        EmptySet emptyCoordinateSet = EmptySet.INSTANCE;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.$originalList;
        MutableState mutableState2 = this.$this_apply;
        // Variants 0, 9 and 10 are identical, as are 3 and 4, and 5 and 8; 6 and 7 differ only in
        // tracking "image" or "pdf".
        switch (this.variant) {
            case 0:
                // $originalList is cleared only when $this_apply is already false.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unitValue;
            case 1:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(emptyCoordinateSet);
                return unitValue;
            case 2:
                // Toggles $this_apply; when the toggle leaves it false, $originalList is reset to
                // the empty set.
                mutableState2.setValue(Boolean.valueOf(!BeadInventoryComposables.readBooleanState(mutableState2)));
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(emptyCoordinateSet);
                }
                return unitValue;
            case 3:
                // The value must be read before $this_apply is nulled, or null would be copied; a
                // value that is not a ChibiTaskData fails the cast.
                mutableState.setValue((ChibiTaskData) mutableState2.getValue());
                mutableState2.setValue(null);
                return unitValue;
            case 4:
                mutableState.setValue((ChibiTaskData) mutableState2.getValue());
                mutableState2.setValue(null);
                return unitValue;
            case 5:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 6:
                // VIP users get the export tracked as "image" and $this_apply set; everyone else
                // gets $originalList set instead.
                if (CommonUtils.isVipUser()) {
                    AttributionReporter.INSTANCE.trackEditExport("image");
                    mutableState2.setValue(Boolean.TRUE);
                } else {
                    mutableState.setValue(Boolean.TRUE);
                }
                return unitValue;
            case 7:
                if (CommonUtils.isVipUser()) {
                    AttributionReporter.INSTANCE.trackEditExport("pdf");
                    mutableState2.setValue(Boolean.TRUE);
                } else {
                    mutableState.setValue(Boolean.TRUE);
                }
                return unitValue;
            case 8:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 9:
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unitValue;
            case 10:
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unitValue;
            case 11:
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue(null);
                }
                return unitValue;
            case 12:
                mutableState2.setValue("");
                mutableState.setValue("");
                return unitValue;
            case 13:
                mutableState2.setValue(emptyCoordinateSet);
                mutableState.setValue(EmptyList.INSTANCE);
                return unitValue;
            case 14:
                // Turning $this_apply on needs a current user who is VIP; otherwise $originalList
                // is set true and $this_apply stays false. Turning it off from true always reaches
                // the toggle below.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    AppMmkvStore appMmkvStore = AppMmkvStore.INSTANCE;
                    UserData currentUser = AppMmkvStore.getCurrentUser();
                    if (currentUser == null || !currentUser.isVip()) {
                        mutableState.setValue(Boolean.TRUE);
                        return unitValue;
                    }
                }
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return unitValue;
            default:
                // $this_apply is nulled and $originalList is set to the empty string.
                mutableState2.setValue(null);
                mutableState.setValue("");
                return unitValue;
        }
    }
}
