/*
 * Shows the privacy agreement as a Compose dialog whose content, a remembered composable lambda,
 * receives the four callbacks. The function follows the Compose restart-group protocol. It folds a
 * change flag for each callback into i2, skips the body when none changed and the composer allows
 * skipping, and at the end registers a RestartLambda so the group can be run again with the same
 * arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class PrivacyAgreementDialogKt {
    /**
     * Each callback owns a bit group of i: bits 1 and 2 for function0, 4 and 5 for function02, 7
     * and 8 for function03, and 10 and 11 for function04.
     */
    public static final void PrivacyAgreementDialog(final Function0 function0, final Function0 function02, final Function0 function03, final Function0 function04, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(1821997537);
        int i2;
        // When the caller left a callback's bits at zero, changedInstance fills them. The higher
        // value (4, 32, 256 or 2048) marks a changed instance, and the lower value (2, 16, 128 or
        // 1024) marks an unchanged one.
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= startRestartGroup.changedInstance(function02) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= startRestartGroup.changedInstance(function03) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= startRestartGroup.changedInstance(function04) ? 2048 : 1024;
        }
        // The mask 1171 covers bit 0 and the low flag bit of each callback. A result of 1170 (2 +
        // 16 + 128 + 1024) means all four callbacks are marked unchanged and bit 0 is clear, and
        // only then may the body be skipped.
        if ((i2 & 1171) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1821997537, i2, -1,
                        "com.lanbevik.pindou.success.pop.PrivacyAgreementDialog (PrivacyAgreementDialog.kt:41)");
            }
            // Remembered dismiss handler for the dialog.
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The handler is created once and stored in the composition, so later recompositions
            // pass the same instance to Dialog.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new VariantAction(5);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // DialogProperties(false, false, true) turns off dismissal by back press and by
            // tapping outside, and keeps the platform default width.
            AndroidDialog_androidKt.Dialog((Function0) rememberedValue, new DialogProperties(false, false, true),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1141141334, true,
                    new ComposableContent(function0, function02, function03, function04), startRestartGroup, 54),
                    startRestartGroup, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A null scope means no restart is needed. Otherwise the RestartLambda keeps the four
            // callbacks and the original flags i.
            endRestartGroup.updateScope(new RestartLambda(function0, (Function) function02, (Object) function03, (Object) function04, i, 3));
        }
    }
}
