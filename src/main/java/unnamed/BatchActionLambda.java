/*
 * Bundles nine unrelated UI click handlers into one Function0, and caseId picks which one invoke
 * runs. Six untyped slots hold each handler's inputs, and each branch casts the slots to the types
 * it needs. Most branches either update Compose state directly or launch a coroutine through
 * CoroutineLauncher. Guards on state values such as isSaving, isLoading or actionResult stop a
 * second launch while earlier work is marked as pending. Every branch except case 6 returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.geometry.Offset;

import com.lanbevik.pindou.success.MainActivity;
import com.lanbevik.pindou.success.network.MemberActivityData;
import com.lanbevik.pindou.success.network.UserData;
import com.lanbevik.pindou.success.network.WishData;
import com.lanbevik.pindou.success.pop.ColorLibraryBottomPop;
import com.lanbevik.pindou.success.ui.EditorViewModel;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class BatchActionLambda implements Function0 {
    /**
     * Selects the branch of invoke. A value from 0 to 8 has its own case, and any other value
     * falls through to the default VIP-like branch.
     */
    public final int caseId;
    /**
     * The five Object slots have no fixed meaning. A slot means only what the branch for caseId
     * casts it to, so a wrong slot order surfaces as a ClassCastException at click time.
     */
    public final Object stateOne;
    public final Object valueOne;
    public final Object stateTwo;
    public final Object valueTwo;
    public final Object valueThree;

    /**
     * The first three constructors store the same six values and differ only in argument order and
     * static types. The caller must place each value in the slot that its case reads.
     */
    public BatchActionLambda(Object valueOne, Object valueTwo, Object valueThree, Object stateOne, Object stateTwo, int caseId) {
        this.caseId = caseId;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    public BatchActionLambda(Object valueOne, Object valueTwo, MutableState stateOne, MutableState stateTwo, Object valueThree, int caseId) {
        this.caseId = caseId;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.valueThree = valueThree;
    }

    public BatchActionLambda(Object valueOne, MutableState stateOne, Object valueTwo, MutableState stateTwo, Object valueThree, int caseId) {
        this.caseId = caseId;
        this.valueOne = valueOne;
        this.stateOne = stateOne;
        this.valueTwo = valueTwo;
        this.stateTwo = stateTwo;
        this.valueThree = valueThree;
    }

    /**
     * Fixes caseId 8. The scope goes into valueTwo and the text into valueOne, which are the slots
     * case 8 casts them from.
     */
    public BatchActionLambda(CoroutineScope coroutineScope, MutableState isSaving, String data, Context context, MutableState saveResult) {
        this.caseId = 8;
        this.valueTwo = coroutineScope;
        this.stateOne = isSaving;
        this.valueOne = data;
        this.valueThree = context;
        this.stateTwo = saveResult;
    }

    /**
     * Fixes caseId 4. The view model, input state, context, callback and result state land in the
     * slots that case 4 reads.
     */
    public BatchActionLambda(EditorViewModel viewModel, MutableState inputState, Context context, Function0 onDone, MutableState resultState) {
        this.caseId = 4;
        this.valueOne = viewModel;
        this.stateOne = inputState;
        this.valueTwo = context;
        this.valueThree = onDone;
        this.stateTwo = resultState;
    }

    /**
     * Fixes caseId 3. The scope is stored in valueOne and the view model in valueTwo, the reverse
     * of case 8's layout.
     */
    public BatchActionLambda(MutableState rareThresholdInput, CoroutineScope coroutineScope, MutableState actionResult, EditorViewModel viewModel, Context context) {
        this.caseId = 3;
        this.stateOne = rareThresholdInput;
        this.valueOne = coroutineScope;
        this.stateTwo = actionResult;
        this.valueTwo = viewModel;
        this.valueThree = context;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        Object valueThree = this.valueThree;
        Object stateTwo = this.stateTwo;
        Object valueTwo = this.valueTwo;
        Object stateOne = this.stateOne;
        Object valueOne = this.valueOne;
        // Each case is a separate click handler sharing this class.
        switch (caseId) {
            case 0:
                String mode = (String) valueOne;
                Function3 adjustCallback = (Function3) valueTwo;
                Function3 resetCallback = (Function3) valueThree;
                MutableState quantityState = (MutableState) stateOne;
                MutableState noteState = (MutableState) stateTwo;
                // A null parse result counts as 0. For example, input "7" gives an inbound +7, an
                // outbound -7 and a reset to 7, while "" or "-5" gives +1, -1 and 0.
                Integer parsedQuantity = StringNumbers.toIntOrNull((String) quantityState.getValue());
                int intValue = parsedQuantity != null ? parsedQuantity.intValue() : 0;
                if (mode.equals("inbound")) {
                    // Inbound and outbound amounts are at least 1 in size, so an empty or
                    // non-positive entry still moves one unit.
                    Integer inboundAmount = Integer.valueOf(intValue >= 1 ? intValue : 1);
                    String inboundNote = (String) noteState.getValue();
                    // When the note field is empty, a default note is built by
                    // StringTemplates.surround from the amount and two fixed strings. Otherwise
                    // the user's note is passed unchanged.
                    adjustCallback.invoke(inboundAmount, "批量入库", inboundNote.length() == 0 ? StringTemplates.surround(inboundAmount.intValue(), "批量补充 ", " 粒") : inboundNote);
                } else if (mode.equals("outbound")) {
                    Integer outboundAmount = Integer.valueOf(-(intValue >= 1 ? intValue : 1));
                    String outboundNote = (String) noteState.getValue();
                    adjustCallback.invoke(outboundAmount, "批量出库", outboundNote.length() == 0 ? StringTemplates.surround(intValue, "批量消耗 ", " 粒") : outboundNote);
                } else {
                    // Any mode other than the two named ones counts as a reset. The value is
                    // clamped at 0 and sent to resetCallback instead of adjustCallback.
                    Integer resetAmount = Integer.valueOf(intValue >= 0 ? intValue : 0);
                    String resetNote = (String) noteState.getValue();
                    resetCallback.invoke(resetAmount, "批量盘点", resetNote.length() == 0 ? StringTemplates.surround(intValue, "批量盘点重置为 ", " 粒") : resetNote);
                }
                return UnitResult.INSTANCE;
            case 1:
                ArtworkState artwork = (ArtworkState) valueOne;
                CoroutineScope scope = (CoroutineScope) valueTwo;
                MutableState resetJob = (MutableState) stateOne;
                MutableState activeGesture = (MutableState) stateTwo;
                Animatable scaleAnim = (Animatable) valueThree;
                Job currentResetJob = (Job) resetJob.getValue();
                // Cancels a reset job that is still pending so it cannot run against the state
                // cleared below. The job and the active gesture are then both nulled.
                if (currentResetJob != null) {
                    currentResetJob.cancel(null);
                }
                resetJob.setValue(null);
                activeGesture.setValue(null);
                // Each node is marked settling, retargeted to the offset artwork resolves from its
                // origin, and has its drag offset, steps and progress zeroed.
                for (GestureState gesture : (ArrayList<GestureState>) artwork.nodes) {
                    gesture.settling = true;
                    gesture.target = artwork.resolveOffset(gesture.origin);
                    gesture.dragOffset = Offset.Companion.getZero_F1C5BW0();
                    gesture.dragSteps = 0;
                    gesture.dragProgress = 0.0F;
                }
                artwork.selected.clear();
                artwork.rebuildBitmap();
                artwork.anchor = null;
                artwork.anchorRadius = 0.0F;
                artwork.lastOffset = null;
                artwork.lastRadius = 0.0F;
                // Writes getCount() + 1 into countState after the selection, bitmap and anchor
                // fields have been reset.
                artwork.countState.setValue(Integer.valueOf(artwork.getCount() + 1));
                CoroutineLauncher.launch(scope, null, null, new AnimateResetCoroutine(scaleAnim, null, 2), 3);
                return UnitResult.INSTANCE;
            case 2:
                Context context = (Context) valueOne;
                List colors = (List) valueTwo;
                MutableState brandState = (MutableState) stateOne;
                MutableState selectionState = (MutableState) stateTwo;
                MutableState visibilityState = (MutableState) valueThree;
                String selectedCode = (String) brandState.getValue();
                // The listener receives the brand, selection and visibility states so the popup
                // can write its choice back. The currently stored brand code is passed in as the
                // preselected entry.
                ColorSelectionCallback listener = new ColorSelectionCallback(brandState, selectionState, visibilityState, 1);
                ColorLibraryBottomPop colorLibraryBottomPop = new ColorLibraryBottomPop(context, colors, selectedCode, listener);
                // The popup width and the max width are both set to the full screen width in
                // pixels.
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                new XPopup.Builder(context).popupWidth(screenWidth).maxWidth(screenWidth).enableDrag(false).dismissOnTouchOutside(Boolean.TRUE).isLightStatusBar(true).asCustom(colorLibraryBottomPop).show();
                return UnitResult.INSTANCE;
            case 3:
                MutableState rareThresholdInput = (MutableState) stateOne;
                CoroutineScope scope2 = (CoroutineScope) valueOne;
                MutableState actionResult = (MutableState) stateTwo;
                EditorViewModel viewModel = (EditorViewModel) valueTwo;
                Context context2 = (Context) valueThree;
                Integer parsedThreshold = StringNumbers.toIntOrNull((String) rareThresholdInput.getValue());
                // The threshold falls back to 10 when the input does not parse. The same number is
                // put into the message passed to the coroutine.
                int threshold = parsedThreshold != null ? parsedThreshold.intValue() : 10;
                String message = StringTemplates.surround(threshold, "已将所有使用少于 ", " 颗的杂色替换为周围最相近的主音色号！");
                DismissHandler onDone = new DismissHandler(5);
                // Only start when no replacement result is pending.
                if (((String) actionResult.getValue()) == null) {
                    CoroutineLauncher.launch(scope2, null, null, new ReplaceColorCoroutine(viewModel, threshold, context2, message, onDone, actionResult, null), 3);
                }
                return UnitResult.INSTANCE;
            case 4:
                EditorViewModel editorViewModel = (EditorViewModel) valueOne;
                // Passes the current input text and true to launchAction$default along with a
                // BrandSaveAction. That action gets the context, the done callback and the result
                // state.
                EditorViewModel.launchAction$default(editorViewModel, (String) ((MutableState) stateOne).getValue(), true, null, null, new BrandSaveAction((Context) valueTwo, (Function0) valueThree, (MutableState) stateTwo, 9), 12);
                return UnitResult.INSTANCE;
            case 5:
                MemberActivityData data = (MemberActivityData) valueOne;
                Context context3 = (Context) valueTwo;
                CoroutineScope scope3 = (CoroutineScope) valueThree;
                MutableState isLoading = (MutableState) stateOne;
                MutableState imageState = (MutableState) stateTwo;
                // A null data object does nothing. An empty image list only shows a toast. A load
                // starts only while isLoading is false.
                if (data != null) {
                    if (data.getImageUrls().isEmpty()) {
                        FreeMembershipScreenKt.showToast(context3, "该案例暂无图片");
                        return UnitResult.INSTANCE;
                    } else if (!((Boolean) isLoading.getValue()).booleanValue()) {
                        CoroutineLauncher.launch(scope3, null, null, new MemberImageLoader(isLoading, context3, data, imageState, null, 2), 3);
                    }
                }
                return UnitResult.INSTANCE;
            case 6:
                // Returns whatever buildStateBoundScreenO returns instead of UnitResult.
                return MainActivity.buildStateBoundScreenO((EditorState) valueOne, (MutableState) stateOne, (ScreenState) valueTwo, (MutableState) stateTwo, (MutableState) valueThree);
            case 7:
                CoroutineScope scope4 = (CoroutineScope) valueOne;
                MessageItem message2 = (MessageItem) valueTwo;
                SnapshotStateList selectedMessages = (SnapshotStateList) valueThree;
                SnapshotStateMap messageImageDialogs = (SnapshotStateMap) stateOne;
                Context context4 = (Context) stateTwo;
                // In this branch the context comes from stateTwo and the state map from stateOne,
                // unlike the naming of the other cases.
                CoroutineLauncher.launch(scope4, null, null, new MemberImageLoader(message2, selectedMessages, messageImageDialogs, context4, null), 3);
                return UnitResult.INSTANCE;
            case 8:
                CoroutineScope scope5 = (CoroutineScope) valueTwo;
                MutableState isSaving = (MutableState) stateOne;
                String data2 = (String) valueOne;
                Context context5 = (Context) valueThree;
                MutableState saveResult = (MutableState) stateTwo;
                // isSaving is set to true before the launch, so further clicks are ignored while
                // the flag stays true. The coroutine also receives isSaving.
                if (!((Boolean) isSaving.getValue()).booleanValue()) {
                    isSaving.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(scope5, null, null, new SaveFeedbackCoroutine(data2, context5, saveResult, isSaving, null), 3);
                }
                return UnitResult.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) valueOne;
                MutableState showLoginDialog = (MutableState) stateOne;
                WishData wish = (WishData) valueTwo;
                MutableState isProcessing = (MutableState) stateTwo;
                Context context6 = (Context) valueThree;
                AppMmkvStore appMmkvStore = AppMmkvStore.INSTANCE;
                UserData currentUser = AppMmkvStore.getCurrentUser();
                // Only a stored current user whose isVip() is true starts the coroutine. A missing
                // user or a non-VIP user instead sets showLoginDialog to true.
                if (currentUser != null && currentUser.isVip()) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new LikeSuspendAction(wish, isProcessing, context6, null), 3);
                } else {
                    showLoginDialog.setValue(Boolean.TRUE);
                }
                return UnitResult.INSTANCE;
        }
    }
}
