/*
 * Three-argument callback that changes one bead inventory item's stock and refreshes screen state.
 * Action 0 passes the amount to setSingleStock, and any other action passes it to
 * updateSingleStock. Both paths store the manager's result in stockState, refresh the inventory
 * states, clear pendingState and show a short toast naming the item code.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.BeadInventoryItem;
import com.lanbevik.pindou.success.data.BeadInventoryManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class StockAdjustCallback implements Function3 {
    public final int action;
    public final Context context;
    public final BeadInventoryItem item;
    public final MutableState pendingState;
    public final MutableState loadingState;
    public final MutableState stockState;
    public final MutableIntState countState;

    /**
     * The three MutableState arguments map in order to stockState, loadingState and pendingState,
     * with the int state between the second and third; since they share one type, a swapped call
     * still compiles.
     */
    public StockAdjustCallback(Context context, BeadInventoryItem beadInventoryItem, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3, int i) {
        this.action = i;
        this.context = context;
        this.item = beadInventoryItem;
        this.stockState = mutableState;
        this.loadingState = mutableState2;
        this.countState = mutableIntState;
        this.pendingState = mutableState3;
    }


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.action;
        final Unit unitValue = UnitValue.INSTANCE;
        final MutableState pendingState = this.pendingState;
        final MutableIntState countState = this.countState;
        final MutableState loadingState = this.loadingState;
        final MutableState stockState = this.stockState;
        final BeadInventoryItem beadInventoryItem = this.item;
        switch (i) {
            case 0:
                // The amount is unboxed from an Integer, so a null or non-Integer first argument
                // throws before any stock change.
                int intValue = (Integer) obj;
                String str = (String) obj2;
                String sourceName = (String) obj3;
                // Both strings are null-checked before the manager is called, so a null leaves
                // stock unchanged.
                str.getClass();
                sourceName.getClass();
                BeadInventoryManager beadInventoryManager = BeadInventoryManager.INSTANCE;
                String id = beadInventoryItem.getId();
                Context context = this.context;
                // The manager's return value is written to stockState before the refresh call,
                // which also receives that state.
                stockState.setValue(beadInventoryManager.setSingleStock(context, id, intValue, str, sourceName));
                BeadInventoryComposables.refreshInventoryState(context, stockState, loadingState, countState);
                // pendingState is cleared only after the stock write and the refresh.
                pendingState.setValue(null);
                // Duration 0 is Toast.LENGTH_SHORT, and the message includes the amount that was
                // set.
                Toast.makeText(context, beadInventoryItem.getCode() + " 盘点重置为 " + intValue + " 粒", 0).show();
                return unitValue;

            default:
                int intValue2 = (Integer) obj;
                String str2 = (String) obj2;
                String sourceName2 = (String) obj3;
                str2.getClass();
                sourceName2.getClass();
                BeadInventoryManager beadInventoryManager2 = BeadInventoryManager.INSTANCE;
                String id2 = beadInventoryItem.getId();
                Context context2 = this.context;
                // The amount goes to updateSingleStock here instead of setSingleStock; the rest of
                // the sequence matches action 0.
                stockState.setValue(beadInventoryManager2.updateSingleStock(context2, id2, intValue2, str2, sourceName2));
                BeadInventoryComposables.refreshInventoryState(context2, stockState, loadingState, countState);
                pendingState.setValue(null);
                Toast.makeText(context2, beadInventoryItem.getCode() + " 库存调整成功", 0).show();
                return unitValue;
        }
    }
}
