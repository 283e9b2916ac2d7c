/*
 * Keeps the suspension state for ExportRecordCollector.emit. On resume it stores the result, sets
 * the sign bit of label and calls emit again with a null value and this same continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends qq {
    public Object result;
    public int label;
    public final ExportRecordCollector collector;

    public CollectContinuation(ExportRecordCollector $receiver, Continuation continuation) {
        super(continuation);
        this.collector = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
