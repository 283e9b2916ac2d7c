/*
 * Click handler, run as a Function0, that starts a cloud upload for one draft. A tap is refused
 * while isSyncing is true. If isOnline was true at construction, a DraftSyncAction is launched in
 * scope. Otherwise VIP users pass a quota check before a differently built DraftSyncAction is
 * launched, and all other users get draftIdState cleared and errorState set. The Compose states
 * are handed to the launched action together with the draft and dao.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.data.DraftEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CloudDraftUploadAction implements Function0 {
    public final DraftEntity draft;
    public final MutableIntState limitState;
    public final MutableState isSyncing;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState draftIdState;
    public final MutableState errorState;
    public final MutableState usedCountState;
    public final MutableState messageState;
    public final AppDao dao;
    public final boolean isOnline;

    public CloudDraftUploadAction(Context context, boolean isOnline, CoroutineScope scope, MutableState isSyncing, MutableState draftIdState, MutableState errorState, MutableState usedCountState, MutableIntState limitState, DraftEntity draft, AppDao dao, MutableState messageState) {
        this.context = context;
        this.isOnline = isOnline;
        this.scope = scope;
        this.isSyncing = isSyncing;
        this.draftIdState = draftIdState;
        this.errorState = errorState;
        this.usedCountState = usedCountState;
        this.limitState = limitState;
        this.draft = draft;
        this.dao = dao;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        // A tap while isSyncing is true only shows a short toast and launches nothing.
        if (((Boolean) this.isSyncing.getValue()).booleanValue()) {
            Toast.makeText(this.context, "云同步处理中，请稍候", 0).show();
            return Unit.INSTANCE;
        }
        if (this.isOnline) {
            DraftSyncAction syncAction = new DraftSyncAction(this.isSyncing, this.draft, this.dao, this.limitState, this.usedCountState, this.messageState, this.context, this.draftIdState);
            CoroutineLauncher.launch(this.scope, null, null, syncAction, 3);
        } else if (CommonUtils.isVipUser()) {
            // usedCountState is read as a Number and compared as a long with the int limit. For
            // example, used 5 with limit 5 shows a long toast naming the limit and launches
            // nothing, while used 4 goes on to the upload.
            if (((Number) this.usedCountState.getValue()).longValue() >= this.limitState.getIntValue()) {
                Toast.makeText(this.context, "云空间已满 " + this.limitState.getIntValue() + " 个上限，请先清理或下架其他云端草稿！", 1).show();
            } else {
                // Same class as the online branch, but built through the constructor whose second
                // argument is the Context.
                DraftSyncAction uploadAction = new DraftSyncAction(this.isSyncing, this.context, this.draft, this.dao, this.limitState, this.usedCountState, this.messageState, this.draftIdState);
                CoroutineLauncher.launch(this.scope, null, null, uploadAction, 3);
            }
        } else {
            // Users who are neither online nor VIP get no upload. The draft id is set to null and
            // the error flag to true.
            this.draftIdState.setValue(null);
            this.errorState.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
