/*
 * Resumes a suspended awaitRefresh call on the held EditorViewModel by re-entering it with this
 * continuation.
 */
package unnamed;

import com.lanbevik.pindou.success.ui.EditorViewModel;

public final class EditorViewModelContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final EditorViewModel viewModel;

    public EditorViewModelContinuation(EditorViewModel viewModel, ContinuationImpl2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption, following the Kotlin
        // coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return viewModel.awaitRefresh(0, this);
    }
}
