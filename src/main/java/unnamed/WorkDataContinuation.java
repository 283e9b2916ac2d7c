/*
 * Continuation object for a suspend function: it keeps the resume result and a label, then
 * re-enters the function with null arguments and itself.
 */
package unnamed;

import android.content.Context;

import com.lanbevik.pindou.success.network.WorkData;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

public final class WorkDataContinuation extends SuspendContinuationBase {
    public Context context;
    public WorkData workData;
    public File file;
    public Object result;
    /**
     * Only result and label are written in this class; context, workData and file are left for the
     * resumed function.
     */
    public int label;

    public WorkDataContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, NoSuchAlgorithmException {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return WorkPreviewScreenKt.invokeSuspend(null, null, this);
    }
}
