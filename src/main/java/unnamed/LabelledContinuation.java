/*
 * Keeps the suspension state for CommonUtils.checkDailyQuota. On resume it records the result,
 * sets the sign bit of label and calls checkDailyQuota again with a null first argument and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LabelledContinuation extends qq {
    public String key;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CommonUtils.checkDailyQuota(null, this);
    }

    public LabelledContinuation(Continuation continuation) {
        super(continuation);
    }
}
