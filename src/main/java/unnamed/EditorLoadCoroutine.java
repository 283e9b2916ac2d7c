/*
 * Coroutine body that prepares the editor's view model and copies its title into a Compose state.
 * create clones the coroutine for a new completion, keeping the view model and state and a label
 * of 0 or 1. invoke runs that clone's invokeSuspend directly, discards its result and returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.data.ActiveBrandPalette;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.BeadColorPalette;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EditorLoadCoroutine extends LoaderContinuation implements Function2<Object, Object, Object> {
	public final EditorViewModel viewModel;
	public final MutableState state;
	// 0 resets the editor before publishing the title, any other value only publishes the title
	public final int label;

	public EditorLoadCoroutine(EditorViewModel viewModel, MutableState state, Continuation $completion, int i) {
		super(2, $completion);
		this.label = i;
		this.viewModel = viewModel;
		this.state = state;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		switch (this.label) {
			case 0: {
				return new EditorLoadCoroutine(this.viewModel, this.state, completion, 0);
			}
			default: {
				return new EditorLoadCoroutine(this.viewModel, this.state, completion, 1);
			}
		}
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object value, Object continuation) {
		((EditorLoadCoroutine) create((CoroutineScope) value, (Continuation) continuation))
				.invokeSuspend(UnitValue.INSTANCE);
		return UnitValue.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		EditorViewModel editorViewModel = this.viewModel;
		MutableState mutableState = this.state;
		switch (this.label) {
			case 0: {
				// The resumed result is handed to ResultUtils.checkFailure before any state is
				// changed.
				ResultUtils.checkFailure(result);
				editorViewModel.getTool().setValue("grab");
				// The default color is the first entry of the active brand palette, falling back
				// to the first color of BeadColorPalette when that lookup returns null.
				BeadColor firstOrNullFromList = (BeadColor) ListUtils.firstOrNullFromList(
						(List) ActiveBrandPalette.INSTANCE.getColors().getValue());
				if (firstOrNullFromList == null) {
					firstOrNullFromList = (BeadColor) ListUtils.firstOrNullFromCollection(BeadColorPalette.INSTANCE.getColors());
				}
				editorViewModel.getSelectedColor().setValue(firstOrNullFromList);
				// Runs after the selected color is updated, so the board is handed the current
				// color as read after that change.
				editorViewModel.getBoard().setCurrentColor(editorViewModel.getCurrentColor());
				editorViewModel.getShowGrid().setValue(Boolean.TRUE);
				editorViewModel.getShowRulers().setValue(Boolean.TRUE);
				editorViewModel.getShowHints().setValue(Boolean.TRUE);
				editorViewModel.getShapeName().setValue("square");
				editorViewModel.clearSelection();
				editorViewModel.clearPendingAction();
				IntState gridSize = editorViewModel.getGridSize();
				// A canvas is created only when there are no layers, so an existing drawing
				// survives; both dimensions use the grid size, e.g. 32 gives a 32 by 32 canvas.
				if (editorViewModel.getLayers().isEmpty()) {
					editorViewModel.newCanvas(gridSize.getIntValue(), gridSize.getIntValue());
				}
				mutableState.setValue(editorViewModel.getTitle().getValue());
				return UnitValue.INSTANCE;
			}
			default: {
				ResultUtils.checkFailure(result);
				mutableState.setValue(editorViewModel.getTitle().getValue());
				return UnitValue.INSTANCE;
			}
		}
	}
}
