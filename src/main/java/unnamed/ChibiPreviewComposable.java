/*
 * Composable content lambda that draws the generated chibi preview card. It passes along the
 * bitmap, the saving flag and the confirm and dismiss callbacks captured at construction. Compose
 * calls invoke with the current Composer and change flags. It either skips the group or emits the
 * card, wrapped in optional trace markers.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChibiPreviewComposable implements Function2 {
    public final Bitmap bitmap;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean saving;

    public ChibiPreviewComposable(Bitmap bitmap, boolean z, Function0 function0, Function0 function02) {
        this.bitmap = bitmap;
        this.saving = z;
        this.onConfirm = function0;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // When the low two bits equal 2, no argument is known to have changed, so the group is
        // reused as long as the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-94589111, changed, -1, "com.lanbevik.pindou.success.ui.ChibiGeneratedPreviewDialog.<anonymous> (CropImageScreen.kt:842)");
            }
            CropImageScreenKt.ChibiGeneratedPreviewCard(this.bitmap, this.saving, this.onConfirm, this.onDismiss, null, null, composer, 0, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return iu1.a;
    }
}
