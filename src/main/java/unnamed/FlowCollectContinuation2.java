/*
 * Continuation frame for CancellableFunctionFlow.collect. On resume it stores the incoming result,
 * sets the top bit of label, and calls collect again with a null collector and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation2 extends ContinuationImpl2 {
    public final CancellableFunctionFlow flow;

    public FlowCollectContinuation2(CancellableFunctionFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }

    public SafeFlowCollector collectorSlot;
    public Object result;
    public int label;
}
