/*
 * Suspension frame for WorkDetailScreenKt.loadPalette: resuming records the delivered result, sets
 * the sign bit of label, and re-enters loadPalette with null arguments and this frame.
 */
package unnamed;

import java.io.File;

import kotlin.coroutines.Continuation;

public final class FileSuspendContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public File file;
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // marks this frame as resumed
        this.label |= Integer.MIN_VALUE;
        return WorkDetailScreenKt.loadPalette(null, null, this);
    }
    public FileSuspendContinuation(final Continuation continuation) {
        super(continuation);
    }
}
