/*
 * Composes one cell of a lazy grid of drafts, with caseIndex choosing between two layouts. Case 0
 * marks a card selected when localSelection holds "local-" plus the draft id, and its toggle
 * action is bound to selection. The other case passes true to the card, sets its last flag from
 * selection by plain id, and binds its toggle to localSelection. Each call builds the Compose
 * changed mask and skips when allowed. Otherwise it remembers the open and toggle actions, so they
 * are rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.DraftEntity;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class GridItemLambda extends LambdaBase implements Function4 {

    /**
     * Only 0 picks the first layout; every other value takes the default branch.
     */
    public final int caseIndex;

    public final List items;

    public final EditorViewModel editorViewModel;

    public final Function0 onClick;

    public final MutableState localSelection;

    public final MutableState selection;

    public GridItemLambda(List items, EditorViewModel editorViewModel, Function0 onClick, MutableState localSelection, MutableState selection, int caseIndex) {
        super(4);
        this.caseIndex = caseIndex;
        this.items = items;
        this.editorViewModel = editorViewModel;
        this.onClick = onClick;
        this.localSelection = localSelection;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0: {
                LazyGridItemScope lgis = (LazyGridItemScope) scopeArg;
                int i = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int i2 = ((Number) changedArg).intValue();

                // Fills the changed mask when the caller left a slot unset. For the scope, 4 means
                // changed and 2 unchanged. For the index (bits 0x30), 32 means changed and 16
                // unchanged.
                int i3 = (i2 & 6) == 0 ? i2 | (composer.changed(lgis) ? 4 : 2) : i2;
                if ((i2 & 0x30) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }

                // Skips only when every bit of 146 (2, 16 and 128) is set and the composer is
                // skipping. Bits 2 and 16 are the "unchanged" marks from above, while 128 can only
                // come in through changedArg.
                if ((i3 & 146) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(699646206, i3, -1,
                                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
                    }

                    // The grid supplies the index, which must lie within items or List.get throws.
                    DraftEntity draft = (DraftEntity) this.items.get(i);

                    // Each case opens its own replace group and closes it after the card, so the
                    // two remembered slots read below stay paired with this group.
                    composer.startReplaceGroup(240035207);

                    // 本地草稿以 "local-" 前缀记录选中状态
                    boolean contains = ((Set) this.localSelection.getValue()).contains("local-" + draft.getId());

                    boolean changedInstance = composer.changedInstance(this.editorViewModel);
                    boolean changed = composer.changed(draft);
                    // The non-short-circuit | makes every changed call run on each pass, keeping
                    // the composer's slot reads in the same order even when an earlier check is
                    // already true.
                    boolean changed2 = changedInstance | changed | composer.changed(this.onClick);
                    Object rememberedValue = composer.rememberedValue();
                    // The open action is rebuilt when the view model, the draft or onClick
                    // changed, or when the slot is empty on first composition. Otherwise the
                    // remembered instance is reused.
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DraftOpenAction(this.editorViewModel, draft, this.onClick, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    // The toggle action is rebuilt only when the draft changes.
                    boolean changed3 = composer.changed(draft);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new DraftToggleAction(draft, this.selection, 0);
                        composer.updateRememberedValue(rememberedValue2);
                    }

                    // Case 0 passes the localSelection membership as the selected flag and false
                    // for both mode flags.
                    MainScreenKt.DraftGridCard(draft, contains, (Function0) rememberedValue, (Function0) rememberedValue2, false, false, composer, 0, 240);
                    composer.endReplaceGroup();

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                // The grid ignores the result; Unit only satisfies Function4.
                return UnitValue.INSTANCE;
            }

            default: {
                LazyGridItemScope lgis = (LazyGridItemScope) scopeArg;
                int i = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int i2 = ((Number) changedArg).intValue();

                int i3 = (i2 & 6) == 0 ? i2 | (composer.changed(lgis) ? 4 : 2) : i2;
                if ((i2 & 0x30) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }

                if ((i3 & 146) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(699646206, i3, -1,
                                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
                    }

                    DraftEntity draft = (DraftEntity) this.items.get(i);

                    composer.startReplaceGroup(1621355826);

                    boolean changedInstance = composer.changedInstance(this.editorViewModel);
                    boolean changed = composer.changed(draft);
                    boolean changed2 = changedInstance | changed | composer.changed(this.onClick);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DraftOpenAction(this.editorViewModel, draft, this.onClick, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    boolean changed3 = composer.changed(draft);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // This toggle writes to localSelection, the reverse of case 0, while the
                        // card's last flag reads selection by plain id.
                        rememberedValue2 = new DraftToggleAction(draft, this.localSelection, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }

                    // Passes false as the selected flag, true for the next flag, and membership of
                    // the raw id in selection for the last.
                    MainScreenKt.DraftGridCard(draft, false, (Function0) rememberedValue, (Function0) rememberedValue2, true,
                            ((Set) this.selection.getValue()).contains(draft.getId()), composer, 196608, 146);
                    composer.endReplaceGroup();

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
