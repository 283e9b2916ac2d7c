/*
 * One Function1 whose kind picks the behavior. Kind 0 or 1 handles a tapped BeadColor; any other
 * kind, including the 2 set by the three-argument constructor, fills a LazyListScope with one
 * entry per color item. Picking a color always tells the EditorViewModel, but it updates
 * selectedState with the color's code only when colorItems is non-empty. Every branch returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ColorPickerLazyLambda implements Function1<Object, Object> {
    public final int kind;
    public final EditorViewModel viewModel;
    public final ColorAnalysis colors;
    public final MutableState selectedState;

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                final LazyListScope lazyListScope = (LazyListScope)o;
                final List colorItems = this.colors.colorItems;
                // The item count is colorItems.size() at the moment the scope is built; a null key
                // lets Compose key entries by position.
                lazyListScope.items(colorItems.size(), null, new ItemContentFactory(colorItems, 13), (Function4)ComposableLambdaKt.composableLambdaInstance(-632812321, true, new PaletteLazyItemContent(colorItems, this.viewModel, this.selectedState, 2)));
                return UnitValue.INSTANCE;
            }
            case 1: {
                final BeadColor beadColor = (BeadColor)o;
                this.viewModel.selectBeadColor(beadColor);
                // With an empty list the view model still gets the selection, but selectedState
                // keeps its old value.
                if (!this.colors.colorItems.isEmpty()) {
                    this.selectedState.setValue(beadColor.getCode());
                }
                return UnitValue.INSTANCE;
            }
            // Same steps as case 1.
            case 0: {
                final BeadColor beadColor2 = (BeadColor)o;
                this.viewModel.selectBeadColor(beadColor2);
                if (!this.colors.colorItems.isEmpty()) {
                    this.selectedState.setValue(beadColor2.getCode());
                }
                return UnitValue.INSTANCE;
            }
        }
    }
    /**
     * Uses kind 2, which no case matches, so an instance built this way always fills the list.
     */
    public ColorPickerLazyLambda(final ColorAnalysis colors, final EditorViewModel viewModel, final MutableState selectedState) {
        this.kind = 2;
        this.colors = colors;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
    }
    public ColorPickerLazyLambda(final EditorViewModel viewModel, final ColorAnalysis colors, final MutableState selectedState, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.colors = colors;
        this.selectedState = selectedState;
    }
}
