/*
 * Click handler for one inventory item. While selection mode is on, it adds or removes the item's
 * id in the selected set; otherwise it stores the item as the opened one.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.BeadInventoryItem;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction implements Function0 {
    /**
     * Whether the item was selected when this action was built; the toggle relies on this captured
     * value rather than checking the current set.
     */
    public final boolean selected;
    public final BeadInventoryItem item;
    public final MutableState selectionModeState;
    public final MutableState selectedIdsState;
    public final MutableState openedItemState;

    public ToggleSelectionAction(boolean selected, BeadInventoryItem beadInventoryItem, MutableState selectionModeState, MutableState selectedIdsState, MutableState openedItemState) {
        this.selected = selected;
        this.item = beadInventoryItem;
        this.selectionModeState = selectionModeState;
        this.selectedIdsState = selectedIdsState;
        this.openedItemState = openedItemState;
    }

    @Override
    public final Object invoke() {
        boolean readBooleanState = BeadInventoryComposables.readBooleanState(this.selectionModeState);
        BeadInventoryItem beadInventoryItem = this.item;
        if (readBooleanState) {
            MutableState mutableState = this.selectedIdsState;
            Set ids = (Set) mutableState.getValue();
            if (this.selected) {
                // The result of minus or plus is written back to the state as its new value.
                ids = CollectionsUtils.minus(ids, beadInventoryItem.getId());
            } else {
                ids = CollectionsUtils.plus(ids, beadInventoryItem.getId());
            }
            mutableState.setValue(ids);
        } else {
            this.openedItemState.setValue(beadInventoryItem);
        }
        return UnitValue.INSTANCE;
    }
}
