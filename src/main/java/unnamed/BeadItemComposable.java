/*
 * Recomposition callback that re-runs the bead inventory row. It captures every argument of the
 * original row call, and when Compose invokes it with a Composer, it forwards them unchanged to
 * BeadInventoryComposables.inventoryListRow.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanbevik.pindou.success.data.BeadInventoryItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BeadItemComposable implements Function2 {
    /**
     * Changed-flags bitmask from the original call; invoke sets its lowest bit before passing it
     * on.
     */
    public final int $$changed;
    public final BeadInventoryItem $item;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final Function0 $onDecreaseInventory;
    public final Function0 $onDeltaToPattern;
    public final Function0 $onIncreaseInventory;
    public final Function0 $onSelect;

    public BeadItemComposable(BeadInventoryItem beadInventoryItem, boolean isSelected, boolean isEnabled, Function0 onSelect, Function0 onIncreaseInventory, Function0 onDecreaseInventory, Function0 onDeltaToPattern, int changed) {
        this.$item = beadInventoryItem;
        this.$isSelected = isSelected;
        this.$isEnabled = isEnabled;
        this.$onSelect = onSelect;
        this.$onIncreaseInventory = onIncreaseInventory;
        this.$onDecreaseInventory = onDecreaseInventory;
        this.$onDeltaToPattern = onDeltaToPattern;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is Compose's own flags Integer, which is only null-checked; the
        // stored $$changed is used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the lowest flag bit before RecomposeScopeImplKt.updateChangedFlags
        // adjusts the value, e.g. a stored 6 becomes 7 before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BeadInventoryComposables.inventoryListRow(this.$item, this.$isSelected, this.$isEnabled, this.$onSelect, this.$onIncreaseInventory, this.$onDecreaseInventory, this.$onDeltaToPattern, composer, updateChangedFlags);
        // The Function2 result is the Unit singleton, since the row returns nothing.
        return UnitValue.INSTANCE;
    }
}
