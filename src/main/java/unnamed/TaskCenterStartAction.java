/*
 * Two-argument function reference that forwards a TaskItemData and a String to
 * TaskCenterUi.onTaskClick. Along with them it passes a callback, a coroutine scope, three
 * MutableStates and a Context captured at construction. It returns Unit and holds nothing beyond
 * those references.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.TaskItemData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TaskCenterStartAction extends FunctionReferenceBase implements Function2 {
    public final Context context;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final Function1 onSelect;
    public final CoroutineScope scope;
    public final MutableState uiState;

    /**
     * The three states are stored in argument order as uiState, loadingState and errorState.
     * onTaskClick receives them in a different order, with context between uiState and
     * loadingState.
     */
    public TaskCenterStartAction(Context context,
                                 MutableState mutableState,
                                 MutableState mutableState2,
                                 MutableState mutableState3,
                                 Function1 function1,
                                 CoroutineScope coroutineScope) {
        // Arity 2 plus a name and descriptor go to FunctionReferenceBase; invoke does not use
        // them.
        super(2,
                MathUtils.class,
                "start",
                "TaskCenterScreen$start(Lkotlin/jvm/functions/Function1;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroid/content/Context;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/lanbevik/pindou/success/network/TaskItemData;Ljava/lang/String;)V",
                0);
        this.onSelect = function1;
        this.scope = coroutineScope;
        this.uiState = mutableState;
        this.context = context;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskItemData taskItemData = (TaskItemData) obj;
        String deviceId = (String) obj2;
        // Null arguments throw a NullPointerException from getClass before onTaskClick runs.
        taskItemData.getClass();
        deviceId.getClass();
        TaskCenterUi.onTaskClick(
                this.onSelect,
                this.scope,
                this.uiState,
                this.context,
                this.loadingState,
                this.errorState,
                taskItemData,
                deviceId
        );
        return UnitValue.INSTANCE;
    }
}
