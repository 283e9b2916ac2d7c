/*
 * Submit handler for a draft form. It first checks VIP status. It then validates the cover draft,
 * the required text and, for non-original sources, the source fields. If all pass, it launches a
 * publish coroutine. Validation sets every failing field's error state instead of stopping at the
 * first failure, so the user sees all flagged fields at once. The MutableState fields are shared
 * with the UI, and the publish task receives the form values and the six publish states.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.DraftEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class DraftSubmitAction implements Function0 {
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Set to true to show the VIP prompt when a non-VIP user submits.
     */
    public final MutableState vipDialogState;
    public final MutableState draftState;
    public final MutableState requiredTextState;
    public final MutableState requiredTextErrorState;
    public final MutableState sourceTypeState;
    public final MutableState sourceTextState;
    public final MutableState sourceTextErrorState;
    public final MutableState extraSourceEnabledState;
    public final MutableState extraSourceTextState;
    public final MutableState extraSourceTextErrorState;
    public final MutableState firstPublishState;
    public final MutableState secondPublishState;
    public final MutableState thirdPublishState;
    public final MutableState fourthPublishState;
    public final MutableState fifthPublishState;
    public final MutableState sixthPublishState;

    public DraftSubmitAction(Context context, CoroutineScope scope, MutableState vipDialogState, MutableState draftState, MutableState requiredTextState, MutableState requiredTextErrorState, MutableState sourceTypeState, MutableState sourceTextState, MutableState sourceTextErrorState, MutableState extraSourceEnabledState, MutableState extraSourceTextState, MutableState extraSourceTextErrorState, MutableState firstPublishState, MutableState secondPublishState, MutableState thirdPublishState, MutableState fourthPublishState, MutableState fifthPublishState, MutableState sixthPublishState) {
        this.context = context;
        this.scope = scope;
        this.vipDialogState = vipDialogState;
        this.draftState = draftState;
        this.requiredTextState = requiredTextState;
        this.requiredTextErrorState = requiredTextErrorState;
        this.sourceTypeState = sourceTypeState;
        this.sourceTextState = sourceTextState;
        this.sourceTextErrorState = sourceTextErrorState;
        this.extraSourceEnabledState = extraSourceEnabledState;
        this.extraSourceTextState = extraSourceTextState;
        this.extraSourceTextErrorState = extraSourceTextErrorState;
        this.firstPublishState = firstPublishState;
        this.secondPublishState = secondPublishState;
        this.thirdPublishState = thirdPublishState;
        this.fourthPublishState = fourthPublishState;
        this.fifthPublishState = fifthPublishState;
        this.sixthPublishState = sixthPublishState;
    }

    @Override
    public final Object invoke() {
        // Non-VIP users get the dialog and no validation runs, so no error flags change.
        if (!CommonUtils.isVipUser()) {
            this.vipDialogState.setValue(Boolean.TRUE);
            return UnitValue.INSTANCE;
        }
        // valid stays true only if every check below passes; the checks keep running after a
        // failure.
        boolean valid = true;
        if (((DraftEntity) this.draftState.getValue()) == null) {
            Toast.makeText(this.context, "请先添加拼豆画作封面！", 0).show();
            valid = false;
        }
        // The text is trimmed first, so a value of only spaces counts as empty and sets the error
        // flag.
        if (StringUtils.trim((String) this.requiredTextState.getValue()).toString().length() == 0) {
            this.requiredTextErrorState.setValue(Boolean.TRUE);
            valid = false;
        }
        // Any source type other than "original" needs a source text, and the extra source is
        // checked only when its toggle is on. Example: a non-original type, a filled source text,
        // the toggle on and a blank extra text set only the extra-source error.
        if (!Intrinsics.areEqual((String) this.sourceTypeState.getValue(), "original")) {
            if (StringUtils.trim((String) this.sourceTextState.getValue()).toString().length() == 0) {
                this.sourceTextErrorState.setValue(Boolean.TRUE);
                valid = false;
            }
            if (((Boolean) this.extraSourceEnabledState.getValue()).booleanValue() && StringUtils.trim((String) this.extraSourceTextState.getValue()).toString().length() == 0) {
                this.extraSourceTextErrorState.setValue(Boolean.TRUE);
                valid = false;
            }
        }
        if (valid) {
            // The draft is read from state again, and a null value here throws
            // IllegalStateException instead of launching.
            DraftEntity draftEntity = (DraftEntity) this.draftState.getValue();
            if (draftEntity != null) {
                // Publishing runs asynchronously in scope, so invoke returns right after
                // launching.
                CoroutineLauncher.launch(this.scope, null, null, new PublishDraftAction(this.context, draftEntity, this.firstPublishState, this.requiredTextState, this.sourceTypeState, this.sourceTextState, this.extraSourceEnabledState, this.extraSourceTextState, this.secondPublishState, this.thirdPublishState, this.fourthPublishState, this.fifthPublishState, this.sixthPublishState), 3);
                return UnitValue.INSTANCE;
            }
            throw new IllegalStateException("Required value was null.");
        }
        // Reached only when a check failed; the toast points the user to the fields now flagged in
        // red.
        Toast.makeText(this.context, "部分重要来源审核内容未填写，请核对红色报错行", 0).show();
        return UnitValue.INSTANCE;
    }
}
