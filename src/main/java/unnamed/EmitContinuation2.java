/*
 * Suspension state for GuardedFlowCollector.emit: it keeps the collector and the pending value
 * across a suspension and re-enters emit with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationImpl2 {
    public GuardedFlowCollector collector;
    public Object result;
    public int label;
    public Object pendingValue;
    public final GuardedFlowCollector this$0;

    public EmitContinuation2(GuardedFlowCollector guardedFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = guardedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to emit as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
