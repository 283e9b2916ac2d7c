/*
 * Zero-argument callback that launches a draft coroutine on the stored scope. The coroutine
 * receives the DAO, the draft entity, the Android context and a Compose mutable state. The mode
 * fixed at construction picks the action number given to DraftActionCoroutine. invoke returns Unit
 * as soon as the launch call returns.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.data.DraftEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DraftSaveLambda implements Function0 {
    /**
     * Only 0 is special: every other value, negatives included, selects action 1.
     */
    public final int mode;
    public final CoroutineScope scope;
    public final AppDao dao;
    public final DraftEntity draft;
    public final Context context;
    public final MutableState state;

    public DraftSaveLambda(CoroutineScope coroutineScope, AppDao appDao, DraftEntity draftEntity, Context context, MutableState mutableState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.dao = appDao;
        this.draft = draftEntity;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unitValue = UnitValue.INSTANCE;
        AppDao appDao = this.dao;
        CoroutineScope coroutineScope = this.scope;
        // Both branches pass identical launch arguments; they differ only in the final action
        // number given to DraftActionCoroutine.
        switch (currentMode) {
            case 0:
                CoroutineLauncher.launch(coroutineScope, null, null, new DraftActionCoroutine(appDao, this.draft, this.context, this.state, 0), 3);
                return unitValue;
            default:
                CoroutineLauncher.launch(coroutineScope, null, null, new DraftActionCoroutine(appDao, this.draft, this.context, this.state, 1), 3);
                return unitValue;
        }
    }
}
