/*
 * The body of a composable lambda that draws a small downward arrow for one layer row. It is 18 dp
 * square, fully opaque while the layer index is below ListFactory.maxIndex of the view model's
 * layers, and at 0.3 alpha otherwise. When its inputs are unchanged and the composer allows
 * skipping, it skips the whole group instead.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.unit.Dp;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function2;

public final class LayerDownIconComposable implements Function2 {
    public final int $layerIndex;
    public final EditorViewModel $viewModel;

    public LayerDownIconComposable(int i, EditorViewModel editorViewModel) {
        this.$layerIndex = i;
        this.$viewModel = editorViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // A low-bit value of 2 in changed marks the inputs as unchanged. The body then runs only
        // if the composer is not skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing calls run only while a composition trace is active. Start and end must stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1913961396, changed, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:1864)");
            }
            // dimmed when the layer cannot move further down
            Modifier modifierAlpha = AlphaKt.alpha(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0f)), this.$layerIndex < ListFactory.maxIndex(this.$viewModel.layers) ? 1.0f : 0.3f);
            Direction direction = Direction.DOWN;
            CommonIcons.SmallArrowIcon(direction, "下移图层", modifierAlpha, composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously composed icon in place.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
