/*
 * Click handler that runs one of three task actions chosen by caseId, and the same fields mean
 * different things depending on which constructor filled them. Cases 0 and 1 act on a WorkData
 * item. For a non-VIP user they only set loadingState to true; for a VIP user they start an
 * ImageImportCoroutine when no work id is recorded yet. Any other caseId casts the fields back to
 * the click-path types and forwards them to TaskCenterUi.onTaskClick.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.TaskItemData;
import com.lanbevik.pindou.success.network.WorkData;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class TaskActionFunction implements Function0 {
    /**
     * The casts in each branch hold only when caseId matches the constructor that filled the
     * fields. A WorkData instance given caseId 2 would fail the TaskItemData cast.
     */
    public final int caseId;
    public final Object taskItem;
    /**
     * Holds a Function1 for case 2 and an EditorViewModel for cases 0 and 1.
     */
    public final Object viewModelOrCallback;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final Context context;
    public final MutableState selectedIdState;
    /**
     * Holds a MutableState for case 2 and a Function0 finish callback for cases 0 and 1.
     */
    public final Object onDone;

    // Case 2: click on a task item.
    public TaskActionFunction(TaskItemData taskItem, Function1 viewModel, CoroutineScope scope, MutableState loadingState, Context context, MutableState selectedIdState, MutableState onDone) {
        this.caseId = 2;
        this.taskItem = taskItem;
        this.viewModelOrCallback = viewModel;
        this.scope = scope;
        this.loadingState = loadingState;
        this.context = context;
        this.selectedIdState = selectedIdState;
        this.onDone = onDone;
    }

    // Cases 0 and 1: actions on a work item.
    public TaskActionFunction(WorkData taskBean, CoroutineScope coroutineScope, MutableState isLocalLoadingState, MutableState isLoadingState, Context mContext, EditorViewModel editorViewModel, Function0 onFinishedListener, int caseId) {
        this.caseId = caseId;
        this.taskItem = taskBean;
        this.scope = coroutineScope;
        this.loadingState = isLocalLoadingState;
        // The second loading state is stored in selectedIdState. The work paths write the work id
        // there and treat null as idle.
        this.selectedIdState = isLoadingState;
        this.context = mContext;
        this.viewModelOrCallback = editorViewModel;
        this.onDone = onFinishedListener;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return invokeBlock2();
            case 1:
                return invokeBlock3();
            default:
                return invokeOnClick();
        }
    }

    private Object invokeBlock2() {
        WorkData taskBean = (WorkData) this.taskItem;
        if (!CommonUtils.isVipUser()) {
            this.loadingState.setValue(Boolean.TRUE);
        } else if (((Long) this.selectedIdState.getValue()) == null) {
            // The id is written before the coroutine is handed to h02.x, so a click that arrives
            // in between already sees a non-null value.
            this.selectedIdState.setValue(taskBean.getId());
            EditorViewModel model = (EditorViewModel) this.viewModelOrCallback;
            Function0 callback = (Function0) this.onDone;
            Context context = this.context;
            MutableState selectedIdState = this.selectedIdState;
            // The last ImageImportCoroutine argument is 0 here and 1 in invokeBlock3, and it is
            // the only difference between the two work paths.
            h02.x(this.scope, null, null, new ImageImportCoroutine(context, taskBean, model, callback, selectedIdState, null, 0), 3);
        }
        return iu1.a;
    }

    private Object invokeBlock3() {
        WorkData taskBean = (WorkData) this.taskItem;
        if (!CommonUtils.isVipUser()) {
            this.loadingState.setValue(Boolean.TRUE);
        } else if (((Long) this.selectedIdState.getValue()) == null) {
            this.selectedIdState.setValue(taskBean.getId());
            EditorViewModel model = (EditorViewModel) this.viewModelOrCallback;
            Function0 callback = (Function0) this.onDone;
            Context context = this.context;
            MutableState selectedIdState = this.selectedIdState;
            h02.x(this.scope, null, null, new ImageImportCoroutine(context, taskBean, model, callback, selectedIdState, null, 1), 3);
        }
        return iu1.a;
    }

    private Object invokeOnClick() {
        TaskItemData taskItem = (TaskItemData) this.taskItem;
        Function1 onDismiss = (Function1) this.viewModelOrCallback;
        MutableState loadingState = (MutableState) this.onDone;
        // onDone is passed as a second MutableState after selectedIdState, and the trailing
        // argument is an empty string.
        TaskCenterUi.onTaskClick(onDismiss, this.scope, this.loadingState, this.context, this.selectedIdState, loadingState, taskItem, "");
        return iu1.a;
    }
}
