package unnamed;

/** A value that is computed when it is asked for. */
public interface DeferredSource {
    Object compute();
}
