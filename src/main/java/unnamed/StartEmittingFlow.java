/*
 * Cold flow that emits the single StreamEvent.START to each collector and then completes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StartEmittingFlow implements Flow {
    @Override
    public final Object collect(FlowCollector p1, Continuation p2) {
        Object v;
        v = p1.emit(StreamEvent.START, p2);
        // When emit suspends, the suspended marker is returned so the coroutine resumes later;
        // otherwise collection ends with Unit.
        if (v == SuspendSignal.COROUTINE_SUSPENDED) {
            return v;
        }
        return UnitValue.INSTANCE;
    }
}
