/*
 * Holds the suspended state of GuardedFlowCollector.emit in result, label and the L$ slots.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final GuardedFlowCollector this$0;
    public GuardedFlowCollector L$0;
    public Object L$1;

    public FlowEmitContinuation(GuardedFlowCollector guardedFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = guardedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is how emit tells a resumption from a fresh call; null
        // goes in as the value because emit resumes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit((Object) null, this);
    }
}
