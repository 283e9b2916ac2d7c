/*
 * Confirms a batch stock action for the currently selected bead items, choosing the manager call
 * by mode: mode 0 calls batchUpdateStock and every other mode calls batchSetStock on
 * BeadInventoryManager.INSTANCE. Both paths copy the selected set into a list, store the manager's
 * result in resultState and refresh inventory state through BeadInventoryComposables. They then
 * reset the loading, dialog and selection states and show a short toast. The three untyped invoke
 * arguments are cast to an Integer amount, a String source and a String reason.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.BeadInventoryManager;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;

public final class BatchStockAction implements Function3 {
    /**
     * Fixed at construction; 0 selects batchUpdateStock and any other value selects batchSetStock.
     */
    public final int mode;
    public final Context context;
    public final MutableState selectedSet;
    public final MutableState resultState;
    public final MutableState refreshTrigger;
    public final MutableIntState progressState;
    public final MutableState loadingState;
    public final MutableState dialogState;

    public BatchStockAction(Context context, MutableState selectedSet, MutableState resultState, MutableState refreshTrigger, MutableIntState progressState, MutableState loadingState, MutableState dialogState, int mode) {
        this.mode = mode;
        this.context = context;
        this.selectedSet = selectedSet;
        this.resultState = resultState;
        this.refreshTrigger = refreshTrigger;
        this.progressState = progressState;
        this.loadingState = loadingState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                // Unboxing throws if the first argument is null or not an Integer, and the
                // getClass calls below throw a NullPointerException at once when source or reason
                // is null.
                int amount = (Integer) obj;
                String source = (String) obj2;
                String reason = (String) obj3;
                source.getClass();
                reason.getClass();
                BeadInventoryManager inventoryManager = BeadInventoryManager.INSTANCE;
                MutableState selectedIds = this.selectedSet;
                Iterable iterable = (Set) selectedIds.getValue();
                // The list is a copy, so the coordinates passed on and the count shown in the
                // toast stay fixed after the selection is replaced below.
                List coords = CollectionsKt.toList(iterable);
                Context context = this.context;
                // The result is stored in resultState before refreshInventoryState receives that
                // state.
                this.resultState.setValue(inventoryManager.batchUpdateStock(context, coords, amount, source, reason));
                BeadInventoryComposables.refreshInventoryState(context, this.resultState, this.refreshTrigger, this.progressState);
                // After the update, loadingState is reset to null, the dialog is closed and the
                // selection is replaced with an empty set; the toast counts the items handed on.
                this.loadingState.setValue(null);
                this.dialogState.setValue(Boolean.FALSE);
                selectedIds.setValue(SetsKt.emptySet());
                // This path appends the source argument to the message; for example, three
                // selected items give a toast containing 3 followed by the source text.
                Toast.makeText(context, "\u5df2\u5b8c\u6210 " + coords.size() + " \u9879\u62fc\u8c46\u7684" + source, Toast.LENGTH_SHORT).show();
                return UnitValue.INSTANCE;
            }
            // Same sequence as case 0, except that batchSetStock is called and the toast ends with
            // fixed text instead of the source.
            default: {
                int amount = (Integer) obj;
                String source = (String) obj2;
                String reason = (String) obj3;
                source.getClass();
                reason.getClass();
                BeadInventoryManager inventoryManager = BeadInventoryManager.INSTANCE;
                MutableState selectedIds = this.selectedSet;
                Iterable iterable = (Set) selectedIds.getValue();
                List coords = CollectionsKt.toList(iterable);
                Context context = this.context;
                this.resultState.setValue(inventoryManager.batchSetStock(context, coords, amount, source, reason));
                BeadInventoryComposables.refreshInventoryState(context, this.resultState, this.refreshTrigger, this.progressState);
                this.loadingState.setValue(null);
                this.dialogState.setValue(Boolean.FALSE);
                selectedIds.setValue(SetsKt.emptySet());
                Toast.makeText(context, "\u5df2\u5b8c\u6210 " + coords.size() + " \u9879\u62fc\u8c46\u7684\u6279\u91cf\u76d8\u70b9", Toast.LENGTH_SHORT).show();
                return UnitValue.INSTANCE;
            }
        }
    }
}
