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
 * Zero-argument action that starts SaveBeadPlanLambda in scope at most once at a time. busyFlag
 * is the flag it shares with that lambda.
 */
public final class SaveBeadPlanAction implements Function0 {
    public final CraftState offset;
    public final Context context;
    public final AppDao dao;
    public MutableState dialogError;
    public final MutableState savingFlag;
    public final MutableState coordinateState;
    public final MutableIntState pinCount;
    public final SnapshotStateMap colorMap;
    public final List beadList;
    public final Function0 onSaved;
    public final MutableState busyFlag;
    public final SnapshotStateList countList;
    public final BeadPattern plan;
    public final MutableState entityState;
    public final CoroutineScope scope;
    public final long createdAtMillis;

    /**
     * Parameters arrive in a different order from the fields, with busyFlag first and savingFlag
     * last. Several share the MutableState type, so callers must keep this order.
     */
    public SaveBeadPlanAction(MutableState mutableState, CoroutineScope coroutineScope, BeadPattern beadPattern, List list, SnapshotStateList snapshotStateList, SnapshotStateMap snapshotStateMap, Context context, long j, AppDao appDao, MutableIntState mutableIntState, MutableState mutableState2, CraftState craftSliceViewport, MutableState mutableState3, Function0 function0, MutableState mutableState4) {
        this.busyFlag = mutableState;
        this.scope = coroutineScope;
        this.plan = beadPattern;
        this.beadList = list;
        this.countList = snapshotStateList;
        this.colorMap = snapshotStateMap;
        this.context = context;
        this.createdAtMillis = j;
        this.dao = appDao;
        this.pinCount = mutableIntState;
        this.coordinateState = mutableState2;
        this.offset = craftSliceViewport;
        this.entityState = mutableState3;
        this.onSaved = function0;
        this.savingFlag = mutableState4;
    }

    @Override
    public final Object invoke() {
        // Starts a save only when none is already running.
        if (!(Boolean) this.busyFlag.getValue() && !(Boolean) this.busyFlag.getValue()) {
            // Set before launching, so a second call made before the coroutine runs sees true and
            // does nothing.
            this.busyFlag.setValue(Boolean.TRUE);
            // busyFlag is handed on as well. Once set here, this action never clears it itself.
            CoroutineLauncher.launch(this.scope, null, null, new SaveBeadPlanLambda(this.plan, this.beadList, this.countList, this.colorMap, this.context, this.createdAtMillis, this.dao, this.pinCount, this.coordinateState, this.offset, this.entityState, this.onSaved, this.savingFlag, this.busyFlag), 3);
        }
        return UnitValue.INSTANCE;
    }
}
