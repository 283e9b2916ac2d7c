/*
 * Wraps an upstream Flow so that each collect routes values through an ExportRecordCollector,
 * built around the given collector with 0, before they reach it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SafeFlow implements Flow {
    public final Flow upstream;

    public SafeFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ExportRecordCollector exportRecordCollector = new ExportRecordCollector(collector, 0);
        Object result = upstream.collect(exportRecordCollector, continuation);
        // The suspension marker is passed back so the caller suspends; any other result completes
        // the collection with Unit.
        if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
