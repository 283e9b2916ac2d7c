/*
 * Zero-argument action whose kind chooses between clearing and confirming the EditorViewModel's
 * selection; every branch then sets showDialogState to false and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class EditorDismissAction implements Function0<Object> {
    public final int kind;
    public final EditorViewModel viewModel;
    public final MutableState showDialogState;

    public EditorDismissAction(final EditorViewModel viewModel, final MutableState showDialogState, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.showDialogState = showDialogState;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        EditorViewModel viewModel;
        MutableState showDialogState;
        Boolean false1 = null;
        switch (kind) {
            // Kinds other than 1 and 2, such as 0, clear the selection with the same steps as case
            // 1.
            default: {
                viewModel = this.viewModel;
                viewModel.clearSelection();
                showDialogState = this.showDialogState;
                false1 = false;
                showDialogState.setValue(false1);
                return UnitValue.INSTANCE;
            }
            case 1: {
                final MutableState showDialogState2 = this.showDialogState;
                this.viewModel.clearSelection();
                showDialogState2.setValue(false);
                return UnitValue.INSTANCE;
            }
            case 2: {
                // Confirms only when the selection is active and holds at least one coordinate,
                // since isEmpty() ^ true is a negation. Otherwise the selection is left as it is,
                // yet the state is still set to false.
                if (this.viewModel.getSelection().isActive() && ((Collection)this.viewModel.getSelection().getSelectedCoordinates()).isEmpty() ^ true) {
                    this.viewModel.confirmSelection();
                }
                showDialogState = this.showDialogState;
                false1 = false;
                showDialogState.setValue(false1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
