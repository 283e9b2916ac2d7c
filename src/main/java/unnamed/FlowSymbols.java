package unnamed;

/**
 * The coroutines library's flow sentinels, which Kotlin code cannot name because the library
 * declares them internal.
 */
public final class FlowSymbols {
    /** The marker for "no initial value" that shareIn/stateIn hand to the sharing coroutine. */
    public static final Object NO_VALUE = kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE;

    private FlowSymbols() {
    }
}
