/*
 * Runs one of two fixed stock changes for an inventory item when invoked, then refreshes the
 * screen state. Action 0 adds 100 units and any other value removes 50, each with its own pair of
 * fixed text labels, through BeadInventoryManager.updateSingleStock. The list it returns is stored
 * into listState before refreshInventoryState runs with that state, state and countState.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

import com.lanbevik.pindou.success.data.BeadInventoryItem;
import com.lanbevik.pindou.success.data.BeadInventoryManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StockUpdateAction implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 takes the removal path.
     */
    public final int action;
    public final MutableIntState countState;
    public final Context context;
    public final BeadInventoryItem item;
    public final MutableState listState;
    public final MutableState state;

    public StockUpdateAction(Context context, BeadInventoryItem beadInventoryItem, MutableState listState, MutableState state, MutableIntState countState, int action) {
        this.action = action;
        this.context = context;
        this.item = beadInventoryItem;
        this.listState = listState;
        this.state = state;
        this.countState = countState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        Unit unitValue = UnitValue.INSTANCE;
        MutableIntState countState = this.countState;
        MutableState state = this.state;
        BeadInventoryItem beadInventoryItem = this.item;
        MutableState listState = this.listState;
        switch (i) {
            case 0:
                BeadInventoryManager beadInventoryManager = BeadInventoryManager.INSTANCE;
                String id = beadInventoryItem.getId();
                Context context2 = this.context;
                List<BeadInventoryItem> list = beadInventoryManager.updateSingleStock(context2, id, 100, "手工入库", "快速加包");
                TextStyle textStyle = BeadInventoryComposables.defaultTextStyle;
                // Written before refreshInventoryState runs, so that call finds the list returned
                // by this update in listState.
                listState.setValue(list);
                BeadInventoryComposables.refreshInventoryState(context2, listState, state, countState);
                return unitValue;
            default:
                BeadInventoryManager beadInventoryManager2 = BeadInventoryManager.INSTANCE;
                String id2 = beadInventoryItem.getId();
                Context context3 = this.context;
                // Same flow with a delta of -50; the id and delta are passed without checking the
                // item's current count here.
                List<BeadInventoryItem> list2 = beadInventoryManager2.updateSingleStock(context3, id2, -50, "手工出库", "快速扣减");
                TextStyle textStyle2 = BeadInventoryComposables.defaultTextStyle;
                listState.setValue(list2);
                BeadInventoryComposables.refreshInventoryState(context3, listState, state, countState);
                return unitValue;
        }
    }
}
