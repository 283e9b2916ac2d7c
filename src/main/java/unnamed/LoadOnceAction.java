package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.lanbevik.pindou.success.data.AppDao;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Zero-argument action that starts SaveBeadPlanLambda in scope at most once at a time. pageLoading
 * is the busy flag it shares with that lambda.
 */
public final class LoadOnceAction implements Function0 {
    public final CraftState callback;
    public final Context context;
    public final AppDao db;
    public MutableState dialogError;
    public final MutableState dialogMsg;
    public final MutableState errorTip;
    public final MutableIntState imgLoadAttempts;
    public final SnapshotStateMap imgMap;
    public final List items;
    public final Function0 onSaved;
    public final MutableState pageLoading;
    public final SnapshotStateList pages;
    public final BeadPattern repo;
    public final MutableState sliceKey;
    public final CoroutineScope scope;
    public final long userId;

    /**
     * Parameters arrive in a different order from the fields, with pageLoading first and dialogMsg
     * last. Several share the MutableState type, so callers must keep this order.
     */
    public LoadOnceAction(MutableState mutableState, CoroutineScope coroutineScope, BeadPattern beadPattern, List list, SnapshotStateList snapshotStateList, SnapshotStateMap snapshotStateMap, Context context, long j, AppDao appDao, MutableIntState mutableIntState, MutableState mutableState2, CraftState craftSliceViewport, MutableState mutableState3, Function0 function0, MutableState mutableState4) {
        this.pageLoading = mutableState;
        this.scope = coroutineScope;
        this.repo = beadPattern;
        this.items = list;
        this.pages = snapshotStateList;
        this.imgMap = snapshotStateMap;
        this.context = context;
        this.userId = j;
        this.db = appDao;
        this.imgLoadAttempts = mutableIntState;
        this.errorTip = mutableState2;
        this.callback = craftSliceViewport;
        this.sliceKey = mutableState3;
        this.onSaved = function0;
        this.dialogMsg = mutableState4;
    }

    @Override
    public final Object invoke() {
        // Starts a load only when none is already running.
        if (!(Boolean) this.pageLoading.getValue() && !(Boolean) this.pageLoading.getValue()) {
            // Set before launching, so a second call made before the coroutine runs sees true and
            // does nothing.
            this.pageLoading.setValue(Boolean.TRUE);
            // pageLoading is handed on as well. Once set here, this action never clears it itself.
            CoroutineLauncher.launch(this.scope, null, null, new SaveBeadPlanLambda(this.repo, this.items, this.pages, this.imgMap, this.context, this.userId, this.db, this.imgLoadAttempts, this.errorTip, this.callback, this.sliceKey, this.onSaved, this.dialogMsg, this.pageLoading), 3);
        }
        return UnitValue.INSTANCE;
    }
}
