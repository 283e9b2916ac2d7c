/*
 * Coroutine block that, once both screen dimensions are positive, fits the preview grid into the
 * screen minus padding and writes the results into Compose state. create copies every captured
 * value into a fresh instance bound to the new continuation. invoke runs that copy's invokeSuspend
 * straight through, since the block has no suspension point. When either dimension is zero or
 * negative, nothing is written.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GridCellSizeCalculator extends LoaderContinuation implements Function2<Object, Object, Object> {
    public final float screenWidthPx;
    public final float screenHeightPx;
    public final Density density;
    public final int previewColumns;
    public final int previewRows;
    public final float spacingPx;
    public final boolean compactLayout;
    public final MutableFloatState baseCellSizePx;
    public final MutableFloatState cellGapPx;
    public final MutableState cacheVersion;
    public final MutableState hoverColumnIndex;

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new GridCellSizeCalculator(this.screenWidthPx, this.screenHeightPx, this.density, this.previewColumns, this.previewRows, this.spacingPx, this.compactLayout, this.baseCellSizePx, this.cellGapPx, this.cacheVersion, this.hoverColumnIndex, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final GridCellSizeCalculator calculator = (GridCellSizeCalculator)this.create((CoroutineScope)o, (Continuation)o1);
        final Unit unit = UnitValue.INSTANCE;
        // The value returned by invokeSuspend is ignored; invoke always reports Unit.
        calculator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed result is rethrown before any state changes.
        ResultUtils.throwOnFailure(o);
        final Float zero = 0.0f;
        final float n;
        if ((n = this.screenWidthPx) > 0.0f) {
            final float n2;
            if ((n2 = this.screenHeightPx) > 0.0f) {
                // 12dp padding on each side
                final float n3 = 2.0f * ValueClassInterop.dpToPx(this.density, 12.0f);
                // Clamping the usable size to at least 1 keeps the fit inputs positive on screens
                // narrower than the padding. For example, if 12dp is 24px, n3 is 48, so a width of
                // 1080 leaves 1032, but a width of 30 gives -18 and becomes 1.
                final float n4 = n - n3;
                float n5;
                if (n4 < 1.0f) {
                    n5 = 1.0f;
                }
                else {
                    n5 = n4;
                }
                // Height gets the same inset and the same floor of 1.
                final float n6 = n2 - n3;
                float n7;
                if (n6 < 1.0f) {
                    n7 = 1.0f;
                }
                else {
                    n7 = n6;
                }
                final float computeFitScale = PixelGridRenderer.INSTANCE.computeFitScale(n5, n7, this.previewColumns, this.previewRows, this.spacingPx, this.compactLayout, 128);
                // The base size is 85% of the fit scale, capped at 0.1 and floored at 0.02: a fit
                // of 0.05 gives 0.0425, a fit of 1 gives 0.1, and a fit of 0.01 gives 0.0085,
                // which then becomes 0.02.
                final float min = Math.min(0.1f, 0.85f * computeFitScale);
                float n9;
                if ((n9 = min) < 0.02f) {
                    n9 = 0.02f;
                }
                // baseCellSizePx receives the clamped value, while cellGapPx receives the
                // unclamped fit scale.
                this.baseCellSizePx.setFloatValue(n9);
                this.cellGapPx.setFloatValue(computeFitScale);
                // Both states are reset to the same boxed Float 0.
                this.cacheVersion.setValue(zero);
                this.hoverColumnIndex.setValue(zero);
            }
        }
        return UnitValue.INSTANCE;
    }

    public GridCellSizeCalculator(final float screenWidthPx, final float screenHeightPx, final Density density, final int previewColumns, final int previewRows, final float spacingPx, final boolean compactLayout, final MutableFloatState baseCellSizePx, final MutableFloatState cellGapPx, final MutableState cacheVersion, final MutableState hoverColumnIndex, final Continuation continuation) {
        super(2, continuation);
        this.screenWidthPx = screenWidthPx;
        this.screenHeightPx = screenHeightPx;
        this.density = density;
        this.previewColumns = previewColumns;
        this.previewRows = previewRows;
        this.spacingPx = spacingPx;
        this.compactLayout = compactLayout;
        this.baseCellSizePx = baseCellSizePx;
        this.cellGapPx = cellGapPx;
        this.cacheVersion = cacheVersion;
        this.hoverColumnIndex = hoverColumnIndex;
    }
}
