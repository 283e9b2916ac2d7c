/*
 * Holds the suspended state of a collect call on flow, keeping the resume value, a label and a
 * collector between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectSuspendImpl extends ContinuationImpl2 {
    public Object result;
    public int label;
    public GuardedFlowCollector collector;
    public final TransformFlow flow;

    public CollectSuspendImpl(TransformFlow transformFlow, Continuation continuation) {
        super(continuation);
        this.flow = transformFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so label turns negative while its low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
