/*
 * Continuation state for a suspended collect on CatchFlow: on resume it stores the resumed value,
 * sets the sign bit of flags to mark a resumption, and re-enters collect with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl2 {

    public int flags;
    public Object owner;
    public Object result;
    public final CatchFlow flow;
    public FlowCollector this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }

    public FlowCollectContinuation(CatchFlow catchFlow, Continuation continuation) {
        super(continuation);
        this.flow = catchFlow;
    }
}
