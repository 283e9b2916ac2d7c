/*
 * Packs many editor view-model callbacks into one parameterless function and picks the behavior by
 * the action id fixed at construction. Ids 0 and 1 toggle the hint and grid flags, 2 clears
 * panning, 3 to 8 choose a tool by name, and 9 and 10 choose a shape name; all of these return
 * Unit. Id 11 and every other id return a Boolean query result instead, so callers must know which
 * kind of id they built.
 */
package unnamed;

import kotlin.Unit;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditorAction implements Function0 {
    public final int actionId;
    public final EditorViewModel viewModel;

    public EditorAction(int i, EditorViewModel editorViewModel) {
        this.actionId = i;
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        boolean enabled = true;
        Unit unitValue = UnitValue.INSTANCE;
        EditorViewModel editorViewModel = this.viewModel;
        switch (actionId) {
            case 0: {
                // Reads the current flag, unboxing it, and writes its negation back, so each call
                // flips it; a null value would throw.
                boolean showHints = !(Boolean) editorViewModel.getShowHints().getValue();
                editorViewModel.getShowHints().setValue(showHints);
                return unitValue;
            }
            case 1: {
                boolean showGrid = !(Boolean) editorViewModel.getShowGrid().getValue();
                editorViewModel.getShowGrid().setValue(showGrid);
                return unitValue;
            }
            case 2:
                editorViewModel.isPanning().setValue(Boolean.FALSE);
                return unitValue;
            case 3:
                editorViewModel.setTool("grab");
                return unitValue;
            case 4:
                editorViewModel.setTool("brush");
                return unitValue;
            case 5:
                editorViewModel.setTool("dropper");
                return unitValue;
            case 6:
                editorViewModel.setTool("bucket");
                return unitValue;
            case 7:
                editorViewModel.setTool("spec_erase");
                return unitValue;
            case 8:
                editorViewModel.setTool("range_erase");
                return unitValue;
            case 9:
                editorViewModel.getShapeName().setValue("square");
                return unitValue;
            case 10:
                editorViewModel.getShapeName().setValue("circle");
                return unitValue;
            case 11:
                // True only when the current tool equals grab and no selection is active; grab
                // with an active selection, or any other tool, yields false.
                return !Intrinsics.areEqual(editorViewModel.currentTool(), "grab") || editorViewModel.getSelection().isActive() ? false : enabled;
            default:
                // Any id above 11 or below 0 lands here and reports whether the overlay layer is
                // selected.
                return editorViewModel.isOverlayLayerSelected();
        }
    }
}
