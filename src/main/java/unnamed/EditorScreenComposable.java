/*
 * Captures every argument of one MainScreenKt.EditorScreen call, along with that call's two
 * Compose change masks. The Compose runtime can then call this Function2 with a fresh Composer to
 * run the screen again on the same inputs. No state changes between calls, so each invocation
 * repeats the original call with updated masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorScreenComposable implements Function2 {

    public final boolean isLoading;
    public final Function1 onModeChanged;
    public final Function0 onClose;
    public final Function1 onNameChanged;
    public final List beadList;
    public final Function1 onSizeChanged;
    /**
     * Change masks of the original call; they are kept so every replay can pass equivalent masks
     * to EditorScreen.
     */
    public final int changedFlags;
    public final int changedFlagsAux;
    public final Function1 onSave;
    public final String title;
    public final Function0 onReset;
    public final List colorList;
    public final List recentList;
    public final EditorViewModel viewModel;
    public final Function0 onConfirm;
    public final Function1 onTitleChanged;
    public final AppDao appDao;

    /**
     * Arguments arrive in EditorScreen's own order, without the composer and masks, which are
     * supplied only at invocation time.
     */
    public EditorScreenComposable(EditorViewModel viewModel, Function0 onConfirm, AppDao appDao, List beadList, List colorList, List recentList, String title, Function1 onTitleChanged, Function0 onReset, Function1 onSizeChanged, Function1 onModeChanged, Function1 onNameChanged, Function0 onClose, Function1 onSave, boolean isLoading, int changedFlags, int changedFlagsAux) {
        this.viewModel = viewModel;
        this.onConfirm = onConfirm;
        this.appDao = appDao;
        this.beadList = beadList;
        this.colorList = colorList;
        this.recentList = recentList;
        this.title = title;
        this.onTitleChanged = onTitleChanged;
        this.onReset = onReset;
        this.onSizeChanged = onSizeChanged;
        this.onModeChanged = onModeChanged;
        this.onNameChanged = onNameChanged;
        this.onClose = onClose;
        this.onSave = onSave;
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
        this.changedFlagsAux = changedFlagsAux;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only the first mask gets bit 0 set before updateChangedFlags, as Compose restart lambdas
        // do to mark the call as forced; the aux mask is passed through unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlagsAux = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsAux);
        // The Composer argument is cast here, so the runtime must pass a Composer as the first
        // argument or a ClassCastException results.
        MainScreenKt.EditorScreen(this.viewModel, this.onConfirm, this.appDao, this.beadList, this.colorList, this.recentList, this.title, this.onTitleChanged, this.onReset, this.onSizeChanged, this.onModeChanged, this.onNameChanged, this.onClose, this.onSave, this.isLoading, (Composer) composer, updateChangedFlags, updateChangedFlagsAux);
        return iu1.a;
    }
}
